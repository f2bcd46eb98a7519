/*
 * Attaches and removes this login RIB's child screens, a numpad and a message dialog, under the
 * shared POS view. Each attach builds a child router, records it, attaches it as a child and adds
 * its view to the parent. Each detach undoes those steps in reverse and clears the stored
 * reference.
 */
package com.fenletor.pos.ribs.login

import com.uber.rib.core.Router
import com.fenletor.pos.ribs.message_dialog.MessageDialogBuilder
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import com.fenletor.pos.ribs.message_dialog.MessageDialogRouter
import com.fenletor.pos.ribs.numpad.NumpadBuilder
import com.fenletor.pos.ribs.numpad.NumpadInteractor
import com.fenletor.pos.ribs.numpad.NumpadRouter
import com.fenletor.pos.ribs.pos.POSView

class LoginRouter(
    interactor: LoginInteractor,
    component: LoginBuilder.Component,
    private val posView: POSView,
    private val numpadBuilder: NumpadBuilder,
    private val messageDialogBuilder: MessageDialogBuilder
) : Router<LoginInteractor>(interactor, component) {

  private var numpadRouter: NumpadRouter? = null
  private var messageDialogRouter: MessageDialogRouter? = null

  /**
   * Removes any dialog and numpad still showing, so their views do not stay in posView after login
   * is detached.
   */
  override fun willDetach() {
    super.willDetach()
    detachMessageDialog()
    detachNumpad()
  }

  fun attachNumpad(
      title: String,
      isMandatory: Boolean,
      listener: NumpadInteractor.Listener
  ) {
    // Clearing the previous numpad first means each run() step replaces the current numpad instead
    // of stacking a second one.
    detachNumpad()

    val router = numpadBuilder.build(
        parentViewGroup = posView,
        title = title,
        subTitle = null,
        isMandatory = isMandatory,
        listener = listener
    )
    numpadRouter = router
    attachChild(router)
    posView.addView(router.view)
  }

  fun detachNumpad() {
    // Does nothing when no numpad is attached, so callers can call it without checking.
    numpadRouter?.let {
      detachChild(it)
      posView.removeView(it.view)
      numpadRouter = null
    }
  }

  fun attachMessageDialog(
      title: String,
      message: String,
      positiveTitle: String,
      listener: MessageDialogInteractor.Listener
  ) {
    val router = messageDialogBuilder.build(
        parentViewGroup = posView,
        title = title,
        message = message,
        negativeTitle = null,
        positiveTitle = positiveTitle,
        listener = listener
    )
    messageDialogRouter = router
    attachChild(router)
    posView.addView(router.view)
  }

  fun detachMessageDialog() {
    // Like detachNumpad, this does nothing when no dialog is stored, which willDetach relies on.
    messageDialogRouter?.let {
      detachChild(it)
      posView.removeView(it.view)
      messageDialogRouter = null
    }
  }
}
