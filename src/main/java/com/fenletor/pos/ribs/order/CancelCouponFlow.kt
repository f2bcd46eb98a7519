/*
 * Marks a coupon as available and unused again on the server and, once the server accepts, removes
 * it from the cart. Rejections and failed requests are shown as message dialogs on the main
 * thread. The calling thread blocks on a CountDownLatch until a dialog listener counts it down,
 * and the failure dialog's retry button sets a shared BooleanRef that repeats the same request.
 * The result is the updated copy on success, otherwise null.
 */
package com.fenletor.pos.ribs.order

import com.fenletor.pos.R
import com.fenletor.pos.core.Error
import com.fenletor.pos.core.Result
import com.fenletor.pos.model.Member
import com.fenletor.pos.model.v1.V1CouponResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asCoroutineDispatcher

internal suspend fun OrderInteractor.cancelCouponFlow(coupon: Member.Coupon): Member.Coupon? {
    // Changes go to a copy, so the caller's coupon stays as it was and still matches the cart
    // entry removed below.
    val updatedCoupon = coupon.deepCopy()
    updatedCoupon.available = true
    updatedCoupon.isUsed = false

    val json = generateCancelCouponJSON(updatedCoupon)

    var shouldRetry: Ref.BooleanRef
    var isSuccess = false

    // Waits for the dialog and repeats the request while the user picks retry
    do {
        // A fresh flag on each attempt keeps an earlier retry choice from looping forever.
        shouldRetry = Ref.BooleanRef()
        // A latch cannot be reset, so each attempt needs a new one.
        val lock = CountDownLatch(1)
        when (val result = socketIO.updateCoupon(json)) {
            is Result.Success -> {
                if (result.response.isSuccess) {
                    isSuccess = removeCouponFromCart(coupon)
                    // No dialog is shown on this path, so the latch is released here.
                    lock.countDown()
                } else {
                    withContext(AndroidSchedulers.mainThread().asCoroutineDispatcher()) {
                        showCancelCouponSuccessDialog(result, lock)
                    }
                }
            }
            is Result.Failure -> {
                withContext(AndroidSchedulers.mainThread().asCoroutineDispatcher()) {
                    showCancelCouponFailureDialog(result, lock, shouldRetry)
                }
            }
        }
        // Blocks until the latch is released, either here or by a dialog button.
        lock.await()
    } while (shouldRetry.element)

    // Null covers a server rejection, cancelling the failure dialog, and a failed cart removal.
    return if (isSuccess) { updatedCoupon } else { null }
}

/**
 * The dialog has only a confirm button, so a rejection is never retried.
 */
private fun OrderInteractor.showCancelCouponSuccessDialog(result: Result.Success<V1CouponResponse>, lock: CountDownLatch) = router.attachMessageDialog(
    context.getString(R.string.pos_failed),
    String.format(context.getString(R.string.pos_member_cancelCoupon_failed_reason), result.response.msg),
    null,
    context.getString(R.string.pos_enter),
    CancelCouponSuccessListener(this, lock)
)

private fun OrderInteractor.showCancelCouponFailureDialog(result: Result.Failure<Error>, lock: CountDownLatch, shouldRetry: Ref.BooleanRef) = router.attachMessageDialog(
    context.getString(R.string.pos_failed),
    String.format(context.getString(R.string.pos_member_cancelCoupon_failed_reason), result.error::class.java.simpleName),
    context.getString(R.string.pos_cancel),
    context.getString(R.string.pos_retry),
    CancelCouponRetryListener(this, lock, shouldRetry)
)
