/*
 * Manages the screens an order flow shows: it pushes the member screen onto a shared screen stack
 * and overlays a full-size message dialog on the POS view. The stack position is recorded when the
 * router is constructed. On detach, the router removes any open dialog and then pops the stack
 * back to that position, which removes the screens pushed since then. The member screen is handed
 * to viewProviderWillAttach on load, before attachMember can push it.
 */
package com.fenletor.pos.ribs.order

import com.ralvato.extensions.addViewAndConstraints
import com.ralvato.ribsextensions.extensions.RouterExtended
import com.ralvato.ribsextensions.extensions.ScreenStack
import com.fenletor.pos.model.Member
import com.fenletor.pos.ribs.member.MemberInteractor
import com.fenletor.pos.ribs.member.MemberScreen
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import com.fenletor.pos.ribs.message_dialog.MessageDialogRouter
import com.fenletor.pos.ribs.pos.POSView

class OrderRouter(
	interactor: OrderInteractor,
	component: OrderBuilder.Component,
	val posView: POSView,
	private val messageDialogBuilder: MessageDialogBuilder,
	private val screenStack: ScreenStack,
	private val memberScreen: MemberScreen
) : RouterExtended<OrderInteractor, OrderBuilder.Component>(interactor, component) {

	// Stack position to return to when this router detaches
	private val lastScreenIndex = screenStack.indexOfLastItem()

	/**
	 * Holds the currently attached dialog router, or null when no dialog is attached; when it is
	 * null, detachMessageDialog does nothing.
	 */
	private var messageDialogRouter: MessageDialogRouter? = null

	override fun	willDetach() {
		super.willDetach()

		detachMessageDialog()
		screenStack.popBackTo(lastScreenIndex, false)
	}

	override fun didLoad() {
		super.didLoad()

		viewProviderWillAttach(memberScreen)
	}

	fun	attachMember(title: String?, member: Member?) {
		screenStack.pushScreen(
			memberScreen.also {
				it.title = title
				it.mode = MemberInteractor.Mode.Ordering(member)
			}
		)
	}

	fun	detachLatest() {
		// Pops whatever screen is on top, even if this router did not push it.
		screenStack.popScreen()
	}

	fun	attachMessageDialog(title: String, message: String, negativeTitle: String?, positiveButtonTitle: String, listener: MessageDialogInteractor.Listener) {
		// The built dialog becomes a child router, and its view is pinned to all four edges of
		// posView so it covers the whole POS view.
		messageDialogRouter = messageDialogBuilder.build(posView, title, message, negativeTitle, positiveButtonTitle, listener).also {
			attachChild(it)

			posView.addViewAndConstraints(it.view) {
				leftToLeftOf(it.view, posView)
				topToTopOf(it.view, posView)
				rightToRightOf(it.view, posView)
				bottomToBottomOf(it.view, posView)
			}
		}
	}

	fun	detachMessageDialog() {
		messageDialogRouter?.let {
			detachChild(it)

			posView.removeView(it.view)
			// Clearing the reference lets willDetach call this safely after an explicit detach,
			// because the second call finds null and does nothing.
			messageDialogRouter = null
		}
	}
}
