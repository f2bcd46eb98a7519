/*
 * Builds an InitializeInteractor with its five dependencies set by direct field writes, outside
 * the dependency graph, so callers can supply any objects. The private constructor prevents
 * instances of this holder. The arguments are stored without checks, so a null stays null.
 */
package com.fenletor.pos.ribs.initialize;

import android.content.Context;

import com.fenletor.pos.core.Components;
import com.fenletor.pos.ribs.network_monitor.Network;

import io.reactivex.Observable;

public class TestInitializeInteractor {

  private TestInitializeInteractor() {
  }

  public static InitializeInteractor create(InitializeInteractor.InitializePresenter presenter,
                                            InitializeInteractor.Listener listener,
                                            Context context,
                                            Components components,
                                            Observable<Network> network) {
    InitializeInteractor interactor = new InitializeInteractor();
    // Only InitializeInteractor's own presenter field is set. The base interactor's presenter,
    // which both injectors also fill, is left unassigned.
    interactor.presenter = presenter;
    interactor.listener = listener;
    interactor.context = context;
    interactor.components = components;
    interactor.network = network;
    return interactor;
  }
}
