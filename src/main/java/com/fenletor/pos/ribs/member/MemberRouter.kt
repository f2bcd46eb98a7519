/*
 * Routes the member RIB and manages one message-dialog child drawn over the POS view.
 * attachMessageDialog stores the dialog router, and detachMessageDialog reads and clears it.
 * willDetach calls detachMessageDialog, so an open dialog is removed with this router.
 */
package com.fenletor.pos.ribs.member

import com.ralvato.extensions.addViewAndConstraints
import com.uber.rib.core.ViewRouter
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import com.fenletor.pos.ribs.message_dialog.MessageDialogRouter
import com.fenletor.pos.ribs.pos.POSView

class MemberRouter(
	view: MemberView,
	interactor: MemberInteractor,
	component: MemberBuilder.Component,
	val posView: POSView,
	private val messageDialogBuilder: MessageDialogBuilder
)
	: ViewRouter<MemberView, MemberInteractor>(view, interactor, component) {


	/**
	 * Without this, a shown dialog would stay attached and stay in posView after the member screen
	 * goes away.
	 */
	override fun willDetach() {
		super.willDetach()
		detachMessageDialog()
	}

	private var messageDialogRouter: MessageDialogRouter? = null

	/**
	 * The new router is kept in messageDialogRouter before attaching, and its view is pinned to
	 * all four edges of posView so it covers the whole POS view.
	 */
	fun attachMessageDialog(title: String, message: String, positiveButtonTitle: String, listener: MessageDialogInteractor.Listener) {
		val router = messageDialogBuilder.build(
			posView,
			title,
			message,
			null,
			positiveButtonTitle,
			listener
		).also { messageDialogRouter = it }
		attachChild(router)

		posView.addViewAndConstraints(router.view) {
			leftToLeftOf(router.view, posView)
			topToTopOf(router.view, posView)
			rightToRightOf(router.view, posView)
			bottomToBottomOf(router.view, posView)
		}
	}

	/**
	 * Does nothing when no dialog is held, and clearing the reference makes a second call do
	 * nothing as well.
	 */
	fun detachMessageDialog() {
		messageDialogRouter?.let {
			detachChild(it)
			posView.removeView(it.view)
			messageDialogRouter = null
		}
	}

}
