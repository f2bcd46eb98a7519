/*
 * Handles a cancel the server rejected. Either button closes the dialog and releases the latch, so
 * the flow returns null without retrying.
 */
package com.fenletor.pos.ribs.order

import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import java.util.concurrent.CountDownLatch

internal class CancelCouponSuccessListener (
    private val interactor: OrderInteractor,
    private val lock: CountDownLatch
): MessageDialogInteractor.Listener {

    override fun onNegativeClicked() {
        interactor.router.detachMessageDialog()
        lock.countDown()
    }

    override fun onPositiveClicked() {
        interactor.router.detachMessageDialog()
        lock.countDown()
    }

}
