/*
 * Builds a POSInteractor by hand, assigning each of its eight dependency fields directly instead
 * of going through a Dagger component, so callers can pass in their own instances.
 */
package com.fenletor.pos.ribs.pos;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.ralvato.extensions.Optional;
import com.fenletor.pos.core.ObjectMapper;
import com.fenletor.pos.core.POSRepository;
import com.fenletor.pos.core.SocketIO;
import com.fenletor.pos.model.v1.V1StaffProfile;
import com.fenletor.pos.ribs.network_monitor.Network;

import io.reactivex.Observable;

public class TestPOSInteractor {

  /**
   * Private so that the class is used only through the static create method.
   */
  private TestPOSInteractor() {
    // no-op
  }

  public static POSInteractor create(final POSInteractor.POSPresenter presenter,
      final Context context,
      final SocketIO socketIO,
      final POSRepository posRepository,
      final ObjectMapper objectMapper,
      final Relay<Optional<V1StaffProfile>> loggedInStaff,
      final Observable<Network> network,
      final BehaviorRelay<Boolean> discardable) {
    // Arguments are stored as given with no null checks, which relies on POSInteractor's fields
    // being reachable from this package; any dependency passed as null stays null in the returned
    // interactor.
    final POSInteractor posInteractor = new POSInteractor();
    posInteractor.presenter = presenter;
    posInteractor.context = context;
    posInteractor.socketIO = socketIO;
    posInteractor.posRepository = posRepository;
    posInteractor.objectMapper = objectMapper;
    posInteractor.loggedInStaff = loggedInStaff;
    posInteractor.network = network;
    posInteractor.discardable = discardable;
    return posInteractor;
  }
}
