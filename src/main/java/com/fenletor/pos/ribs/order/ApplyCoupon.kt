/*
 * Applies a member coupon to the order. It first checks stock for the coupon's item, then sends
 * the coupon update over the socket and, on success, adds the coupon to the cart. Stock problems
 * and failed updates are shown in a message dialog on the Android main thread. Each attempt uses a
 * CountDownLatch that the success path or a dialog button releases. Retry after a transport
 * failure resends the same request.
 */
package com.fenletor.pos.ribs.order

import com.fenletor.pos.R
import com.fenletor.pos.core.Result
import com.fenletor.pos.model.Member
import com.fenletor.pos.ribs.message_dialog.MessageDialogInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Returns null if the stock check fails, the server rejects the coupon, or the user cancels after
 * a transport failure.
 */
suspend fun OrderInteractor.applyCoupon(inputCoupon: Member.Coupon): Member.Coupon? {
    checkItemStock(couponItem(inputCoupon).code).let { stockStatus ->
        if (stockStatus != OrderInteractor.StockStatus.Available) {
            // UI work runs on the Rx Android main-thread scheduler, wrapped as a coroutine
            // dispatcher.
            withContext(AndroidSchedulers.mainThread().asCoroutineDispatcher()) {
                val reason = when (stockStatus) {
                    is OrderInteractor.StockStatus.NotEnoughStock -> String.format(
                        context.getString(R.string.pos_item_notEnoughStock),
                        stockStatus.numOfStock,
                        stockStatus.orderedQty
                    )

                    OrderInteractor.StockStatus.Preparing -> context.getString(R.string.pos_item_preparing)
                    OrderInteractor.StockStatus.OutOfStock -> context.getString(R.string.pos_item_outOfStock)
                    else -> throw IllegalStateException()
                }


                router.attachMessageDialog(
                    context.getString(R.string.pos_failed),
                    reason,
                    null,
                    context.getString(R.string.pos_enter),
                    object : MessageDialogInteractor.Listener {
                        override fun onNegativeClicked() {}
                        override fun onPositiveClicked() {
                            router.detachMessageDialog()
                        }
                    }
                )
            }
            // No coupon update is sent unless the stock status is Available.
            return null
        }
    }

    var isSuccess = true

    // isUsed is set on the deepCopy result, and that object is both serialized and returned.
    val usedCoupon = inputCoupon.deepCopy()
    usedCoupon.also { it.isUsed = true }
    // Built once, so every retry resends the identical payload.
    val json = generateApplyCouponJSON(usedCoupon)

    do {
        // Each attempt gets a fresh latch whose single count is released either directly on
        // success or by a dialog button.
        val lock = CountDownLatch(1)
        // Reset on each pass, so the loop repeats only when Retry was pressed during this attempt.
        var shouldRetry = false

        when (val result = socketIO.updateCoupon(json)) {
            is Result.Success -> {
                if (result.response.isSuccess) {
                    addCouponToCart(usedCoupon)
                    // Released at once because no dialog needs an answer, so await returns
                    // immediately.
                    lock.countDown()
                    isSuccess = true
                } else {
                    // A server-side rejection offers only Enter, so it ends the loop without a
                    // retry.
                    isSuccess = false
                    withContext(AndroidSchedulers.mainThread().asCoroutineDispatcher()) {
                        router.attachMessageDialog(
                            context.getString(R.string.pos_failed),
                            context.getString(R.string.pos_member_useCoupon_failed_reason)
                                .let { template ->
                                    String.format(
                                        template,
                                        result.response.msg
                                    )
                                },
                            null,
                            context.getString(R.string.pos_enter),
                            object : MessageDialogInteractor.Listener {
                                override fun onNegativeClicked() {}
                                override fun onPositiveClicked() {
                                    router.detachMessageDialog()
                                    lock.countDown()
                                }
                            }
                        )
                    }
                }
            }
            is Result.Failure -> {
                // Transport failures report the error's class name and offer Cancel or Retry.
                isSuccess = false
                withContext(AndroidSchedulers.mainThread().asCoroutineDispatcher()) {
                    router.attachMessageDialog(
                        context.getString(R.string.pos_failed),
                        context.getString(R.string.pos_member_useCoupon_failed_reason)
                            .let { template ->
                                String.format(
                                    template,
                                    result.error::class.java.simpleName
                                )
                            },
                        context.getString(R.string.pos_cancel),
                        context.getString(R.string.pos_retry),
                        object : MessageDialogInteractor.Listener {
                            override fun onNegativeClicked() {
                                router.detachMessageDialog()
                                lock.countDown()
                            }

                            override fun onPositiveClicked() {
                                // Set before countDown, so the while condition sees it once await
                                // returns.
                                shouldRetry = true
                                router.detachMessageDialog()
                                lock.countDown()
                            }
                        })
                }
            }
        }

        // Waits until the result is handled or the dialog is dismissed
        lock.await()
    } while (shouldRetry)

    // isSuccess reflects only the last attempt; for example, a failure followed by a successful
    // retry returns the coupon.
    return if (isSuccess) usedCoupon
    else null
}
