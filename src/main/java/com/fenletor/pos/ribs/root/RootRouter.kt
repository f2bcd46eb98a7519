/*
 * Attaches and detaches the root's three child RIBs, keeping each child router in a nullable field
 * that is non-null only while that child is attached. Initialization and POS also add their views
 * to the root view, while the network monitor is attached without a view. Each detach method does
 * nothing when its child is absent, so willDetach can call all three whatever the current state.
 */
package com.fenletor.pos.ribs.root

import com.uber.rib.core.ViewRouter
import com.fenletor.pos.ribs.initialize.InitializeBuilder
import com.fenletor.pos.ribs.initialize.InitializeRouter
import com.fenletor.pos.ribs.network_monitor.NetworkMonitorBuilder
import com.fenletor.pos.ribs.network_monitor.NetworkMonitorRouter
import com.fenletor.pos.ribs.pos.POSBuilder
import com.fenletor.pos.ribs.pos.POSRouter

class RootRouter(
    view: RootView,
    interactor: RootInteractor,
    component: RootBuilder.Component,
    private val networkMonitorBuilder: NetworkMonitorBuilder,
    private val initializeBuilder: InitializeBuilder,
    private val posBuilder: POSBuilder) :
    ViewRouter<RootView, RootInteractor>(view, interactor, component) {

  private var networkMonitorRouter: NetworkMonitorRouter? = null
  private var initializeRouter: InitializeRouter? = null
  private var posRouter: POSRouter? = null

  override fun willDetach() {
    super.willDetach()

    // Children are detached in the reverse order of how they end up attached.
    detachPOS()
    detachInitialize()
    detachNetworkMonitor()
  }

  // mark: - Network Monitor
  fun attachNetworkMonitor() {
    // Callers must detach before attaching again, since this overwrites the field holding the
    // current child.
    networkMonitorRouter = networkMonitorBuilder.build()
    attachChild(networkMonitorRouter!!)
  }

  fun detachNetworkMonitor() {
    networkMonitorRouter?.let {
      detachChild(it)
      networkMonitorRouter = null
    }
  }

  // mark: - POS
  fun attachPOS() {
    // The root view is given as the parent view group for the POS view.
    posRouter = posBuilder.build(view)
    attachChild(posRouter!!)
    view.addView(posRouter!!.view)
  }

  fun detachPOS() {
    posRouter?.let {
      detachChild(it)
      view.removeView(it.view)
      posRouter = null
    }
  }

  // mark: - Initialize
  fun attachInitialize() {
    initializeRouter = initializeBuilder.build(view)
    attachChild(initializeRouter!!)
    view.addView(initializeRouter!!.view)
  }

  fun detachInitialize() {
    initializeRouter?.let {
      detachChild(it)
      view.removeView(it.view)
      initializeRouter = null
    }
  }
}
