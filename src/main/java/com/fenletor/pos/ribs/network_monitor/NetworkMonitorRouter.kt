/*
 * Binds the network monitor interactor to its Dagger component and adds no routing of its own.
 */
package com.fenletor.pos.ribs.network_monitor

import com.uber.rib.core.Router

class NetworkMonitorRouter(
    interactor: NetworkMonitorInteractor,
    component: NetworkMonitorBuilder.Component
) : Router<NetworkMonitorInteractor>(interactor, component)
