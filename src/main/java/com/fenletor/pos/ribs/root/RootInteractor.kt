/*
 * Root interactor that, once active, starts network monitoring and initialization. It forwards
 * every network change into the shared relay, and when initialization succeeds it swaps the
 * initialization child for the POS child.
 */
package com.fenletor.pos.ribs.root

import android.content.Context

import com.jakewharton.rxrelay2.Relay
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.fenletor.pos.core.Components
import com.fenletor.pos.ribs.initialize.InitializeInteractor
import com.fenletor.pos.ribs.network_monitor.Network
import com.fenletor.pos.ribs.network_monitor.NetworkMonitorInteractor

import javax.inject.Inject

class RootInteractor : Interactor<RootInteractor.RootPresenter, RootRouter>() {
  @Inject
  lateinit var presenter: RootPresenter

  @Inject
  lateinit var context: Context

  @Inject
  lateinit var components: Components

  @Inject
  lateinit var networkRelay: Relay<Network>

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    super.didBecomeActive(savedInstanceState)

    // Network monitoring is attached before initialization; both stay attached until detached by
    // the router.
    router.attachNetworkMonitor()
    router.attachInitialize()
  }

  interface RootPresenter

  // mark: - Network Monitor
  inner class NetworkMonitorListener : NetworkMonitorInteractor.Listener {
    override fun onActiveNetworkStatusChanged(network: Network) {
      // The relay keeps this latest value, so subscribers that arrive later still receive it.
      networkRelay.accept(network)
    }
  }

  // mark: - Initialize
  inner class InitializeListener : InitializeInteractor.Listener {
    override fun onInitializationResult(result: Boolean) {
      // A false result changes nothing: initialization stays attached and POS is not shown.
      if (!result) return

      // Detaching first removes the initialization view before the POS view is added to the root
      // view.
      router.detachInitialize()
      router.attachPOS()
    }
  }
}
