/*
 * Handles a failed cancel request. Either button closes the dialog and releases the waiting latch,
 * and only the retry button also flags another attempt.
 */
package com.fenletor.pos.ribs.order

import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class CancelCouponRetryListener (
    private val interactor: OrderInteractor,
    private val lock: CountDownLatch,
    private val shouldRetry: Ref.BooleanRef
): MessageDialogInteractor.Listener {

    override fun onNegativeClicked() {
        interactor.router.detachMessageDialog()
        lock.countDown()
    }

    override fun onPositiveClicked() {
        // The flag is set before countDown, so the waiting loop reads it once await returns.
        shouldRetry.element = true
        interactor.router.detachMessageDialog()
        lock.countDown()
    }

}
