/*
 * Joins the numpad view, interactor and component into a view router that adds no routing of its
 * own.
 */
package com.fenletor.pos.ribs.numpad

import com.uber.rib.core.ViewRouter

class NumpadRouter constructor(
    view: NumpadView,
    interactor: NumpadInteractor,
    component: NumpadBuilder.Component
) :
    ViewRouter<NumpadView, NumpadInteractor>(view, interactor, component)
