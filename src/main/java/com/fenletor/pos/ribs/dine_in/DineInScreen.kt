/*
 * Provides the dine-in view on request: buildView builds the dine-in rib under the given parent,
 * registers its router through setRouter, and returns that rib's view.
 */
package com.fenletor.pos.ribs.dine_in

import android.view.View
import android.view.ViewGroup
import com.ralvato.ribsextensions.extensions.ViewProviderExtended

class DineInScreen : ViewProviderExtended {

    private val builder: DineInBuilder

    constructor(builder: DineInBuilder) {
        this.builder = builder
    }

    override fun buildView(parentView: ViewGroup): View {
        return builder.build(parentView).also { setRouter(it) }.view
    }

}
