/*
 * A dialog listener whose positive button closes the message dialog and releases a waiting latch.
 */
package com.fenletor.pos.ribs.order

import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import java.util.concurrent.CountDownLatch

private class CancelCouponDialogListener(
        private val interactor: OrderInteractor,
        private val lock: CountDownLatch) : MessageDialogInteractor.Listener {

    override fun onNegativeClicked() {}
    override fun onPositiveClicked() {
        interactor.router.detachMessageDialog()
        // Counted down after detaching, so the waiting thread resumes.
        lock.countDown()
    }
}
