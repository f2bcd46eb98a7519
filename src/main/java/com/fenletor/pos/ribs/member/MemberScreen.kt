/*
 * Supplies the member RIB as a view provider: a caller sets title and mode on the screen, then
 * buildView passes them to the builder, registers the resulting router and returns its view.
 */
package com.fenletor.pos.ribs.member

import android.view.View
import android.view.ViewGroup
import com.ralvato.ribsextensions.extensions.ViewProviderExtended

class MemberScreen(
	private val builder: MemberBuilder
): ViewProviderExtended() {

	var title: String? = null
	/**
	 * Must be assigned before buildView runs, or reading it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var mode: MemberInteractor.Mode

	override fun buildView(parentView: ViewGroup): View {
		return builder.build(
			parentViewGroup = parentView,
			title = title,
			mode = mode
		).also{
			setRouter(it)
		}.view
	}

}
