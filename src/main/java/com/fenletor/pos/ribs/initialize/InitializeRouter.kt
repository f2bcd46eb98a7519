/*
 * Plain RIB router binding the initialize view and interactor, with no child routing.
 */
package com.fenletor.pos.ribs.initialize

import com.uber.rib.core.ViewRouter

class InitializeRouter(
    view: InitializeView,
    interactor: InitializeInteractor,
    component: InitializeBuilder.Component
) : ViewRouter<InitializeView, InitializeInteractor>(view, interactor, component)
