package com.fenletor.pos.ribs.network_monitor;

import android.content.Context;

/**
 * Provides an easy way to create an interactor when testing.
 */
public class TestNetworkMonitorInteractor {

  private TestNetworkMonitorInteractor() {
  }

  /**
   * Builds an interactor without a component. Only context and listener are set, and the presenter
   * is left unset.
   */
  public static NetworkMonitorInteractor create(
      Context context,
      NetworkMonitorInteractor.Listener listener) {

    NetworkMonitorInteractor interactor = new NetworkMonitorInteractor();
    interactor.context = context;
    interactor.listener = listener;

    return interactor;
  }
}
