/*
 * Ties the settings view and interactor together under the builder's component and adds no routing
 * of its own.
 */
package com.fenletor.pos.ribs.dine_in.settings

import com.uber.rib.core.ViewRouter

class DineInSettingsRouter(view: DineInSettingsView,
                   interactor: DineInSettingsInteractor,
                   component: DineInSettingsBuilder.Component)
    : ViewRouter<DineInSettingsView, DineInSettingsInteractor>(view, interactor, component)
