/*
 * Runs a dine-in ordering session for one table: it loads the menu, seeds pax, ordered items,
 * member and redeemed coupons from an existing order, then attaches the member screen. New items
 * and coupon lines collect in a cart of deep copies, while coupons are tracked as locked (added
 * now) or used (already on the order). Removing a used coupon appends a negative-quantity void
 * line instead of deleting anything. MemberListener is the member screen's entry point, and
 * finishing serialises the cart and member into one save request that is retried until the server
 * answers OK.
 */
package com.fenletor.pos.ribs.order

import android.content.Context
import com.jakewharton.rxrelay2.BehaviorRelay
import com.uber.rib.core.Bundle
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.Interactor
import com.fenletor.pos.R
import com.fenletor.pos.core.JsonBuilder
import com.fenletor.pos.core.ObjectMapper
import com.fenletor.pos.core.POSRepository
import com.fenletor.pos.core.SocketIO
import com.fenletor.pos.model.ITable
import com.fenletor.pos.model.Member
import com.fenletor.pos.model.v1.V1LoadTableOrder
import com.fenletor.pos.model.v1.V1Menu
import com.fenletor.pos.model.v1.V1Result
import com.fenletor.pos.model.v1.V1StockItem
import com.fenletor.pos.ribs.member.MemberInteractor
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.awaitFirst
import org.json.JSONObject
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Named

class OrderInteractor : Interactor<EmptyPresenter, OrderRouter>(), CoroutineScope by MainScope() {
    companion object {
        val TAG = this::class.java.simpleName
    }

    @Inject lateinit var posRepository: POSRepository
    @Inject lateinit var socketIO: SocketIO
    /**
     * Set to false while this interactor is active and back to true when it resigns.
     */
    @Inject @Named("discardable") lateinit var discardable: BehaviorRelay<Boolean>
    @Inject lateinit var objectMapper: ObjectMapper
    @Inject lateinit var context: Context
    @Inject @Named("till") lateinit var till: String
    @Inject @Named("loggedInStaffId") lateinit var loggedInStaffId: String
    @Inject lateinit var orderType: OrderType
    @Inject lateinit var listener: Listener

    sealed class OrderType {
        sealed class DineIn(val table: ITable) : OrderType() {
            class NewOrder(table: ITable, val pax: Int) : DineIn(table)
            class ExistingOrder(table: ITable,
                                val order: V1LoadTableOrder.Order) : DineIn(table)
        }
    }

    /**
     * Keyed by item code. It is assigned only once the coroutine in didBecomeActive resumes, and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var itemMap: Map<String, V1Menu.Item>
    /**
     * Stays -1 until didBecomeActive copies it from the order type. It is sent as peopleNum.
     */
    private val pax = AtomicInteger(-1)
    /**
     * Coupons already redeemed on the loaded existing order. Removing one produces a void line
     * rather than a cart deletion.
     */
    private val appliedMember = AtomicReference<Member?>(null)
    private val usedCoupons: MutableList<Member.Coupon> = Collections.synchronizedList(mutableListOf())

    /**
     * Lines of the existing order. They are only read when voiding a used coupon's line.
     */
    private val orderedItems: MutableList<V1LoadTableOrder.Order.Item> = Collections.synchronizedList(mutableListOf())
    /**
     * Coupons added to the cart in this session. Each one matches exactly one cart item carrying
     * its couponId.
     */
    private val lockedCoupons: MutableList<Member.Coupon> = Collections.synchronizedList(mutableListOf())
    /**
     * Holds only the new lines to send: deep copies with qty 1, or qty -1 void lines.
     */
    private val cartItems: MutableList<V1Menu.Item> = Collections.synchronizedList(mutableListOf())

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)
        discardable.accept(false)
        // Runs on the main scope, so the attach below happens on the main thread after the item
        // map has been awaited.
        launch {
            itemMap = posRepository.itemMap().awaitFirst()

            when (orderType) {
                is OrderType.DineIn -> {
                    when (orderType) {
                        is OrderType.DineIn.NewOrder -> pax.set((orderType as OrderType.DineIn.NewOrder).pax)

                        is OrderType.DineIn.ExistingOrder -> {
                            (orderType as OrderType.DineIn.ExistingOrder).order.let { order ->
                                pax.set(order.detail.pax)

                                orderedItems.addAll(order.items)

                                // The member is set before the coupon load so that attachMember
                                // below receives it.
                                order.member?.let { appliedMember.set(it) }
                                order.member?.let {
                                    usedCoupons.addAll(withContext(Schedulers.computation().asCoroutineDispatcher()) {
                                        // coupons of the member already redeemed by this order
                                        loadDineInCoupons(orderType)
                                    })
                                }
                            }
                        }
                    }
                    router.attachMember(String.format(context.getString(R.string.pos_table_format), (orderType as OrderType.DineIn).table.name), appliedMember.get())
                }
            }
        }
    }

    /**
     * Cancelling the scope also stops a finish() that is still inside its save retry loop.
     */
    override fun willResignActive() {
        super.willResignActive()
        discardable.accept(true)
        cancel()
    }

    sealed class StockStatus {
        object Available : StockStatus()
        /**
         * The first field is the stock count and the second is the total that would be ordered.
         */
        data class NotEnoughStock(val numOfStock: Int, val orderedQty: Int) : StockStatus()
        object Preparing : StockStatus()
        object OutOfStock : StockStatus()
    }

    /**
     * Reads the stock snapshot with blockingFirst, so it blocks the calling thread. A code that is
     * absent from the stock map counts as Available.
     */
    internal fun checkItemStock(code: String, qty: Int = 1): StockStatus {
        posRepository.stocks().blockingFirst().get(code)?.let {
            return when (it.status) {
                V1StockItem.Status.Available -> {
                    val orderedQty = cartItems.fold(qty, { acc, item ->
                        acc + requireNotNull(item.qty)
                    })

                    if (it.qty >= orderedQty) {
                        StockStatus.Available
                    } else {
                        StockStatus.NotEnoughStock(it.qty, orderedQty)
                    }
                }
                V1StockItem.Status.Preparing -> StockStatus.Preparing
                V1StockItem.Status.OutOfStock -> StockStatus.OutOfStock
            }
        } ?: return StockStatus.Available
    }

    /**
     * The coupon is locked first, and the returned cart copy is tagged with its id so
     * removeCouponFromCart can find that exact line later.
     */
    internal fun addCouponToCart(coupon: Member.Coupon): V1Menu.Item {
        lockedCoupons.add(coupon)
        return addToCart(couponItem(coupon)).apply {
            this.couponId = coupon.id
        }
    }

    /**
     * A coupon names its item by id, while itemMap and the stock list are keyed by code.
     */
    internal fun couponItem(coupon: Member.Coupon): V1Menu.Item = itemMap.values.first { it.id == coupon.itemId }

    /**
     * The parameter is used as an itemMap key, so it must be an item code. An unknown code fails
     * requireNotNull.
     */
    private fun addToCart(itemId: String): V1Menu.Item {
        return addToCart(requireNotNull(itemMap[itemId]))
    }

    /**
     * Copying means that changing qty or void fields never alters the shared menu item in itemMap.
     */
    private fun addToCart(item: V1Menu.Item): V1Menu.Item {
        return deepCopy(item).let {
            it.apply { qty = 1 }
                    .also { cartItems.add(it) }
        }
    }

    /**
     * A locked coupon deletes its own cart line. A used coupon keeps the ordered line and adds a
     * void line for the last ordered item carrying its id. first and last throw
     * NoSuchElementException when nothing matches.
     */
    internal fun removeCouponFromCart(coupon: Member.Coupon): Boolean {
        return if (lockedCoupons.remove(coupon)) {
            removeFromCart(cartItems.first { it.id == coupon.itemId && it.qty == 1 && it.couponId == coupon.id })
        } else {
            if (usedCoupons.remove(coupon)) {
                removeFromCart(orderedItems.last { it.couponId == coupon.id && it.qty == 1 })
            } else {
                throw IllegalStateException("something happened coupon not found")
            }
        }
    }

    private fun removeFromCart(itemId: String): Boolean {
        // Only plain lines with qty 1 and no couponId match, so coupon lines and void lines are
        // never removed here.
        return removeFromCart(cartItems.first { it.id == itemId && it.qty == 1 && it.couponId == null })
    }

    private fun removeFromCart(item: V1Menu.Item): Boolean {
        return cartItems.remove(item)
    }

    /**
     * The void line is a fresh copy looked up by the ordered item's code. qty -1 together with
     * voidIndex points the server at the original line, and the method always reports true.
     */
    private fun removeFromCart(item: V1LoadTableOrder.Order.Item): Boolean {
        //deep copy
        addToCart(item.code).let {
            it.qty = -1
            it.voidIndex = item.index
            it.voidRemark = "unuse coupon"
        }
        return true
    }

    /**
     * Detach and onFinished run only after saveOrder returns, which means after a successful save.
     */
    private fun finish() {
        launch {
            saveOrder()
            router.detachLatest()
            listener.onFinished()
        }
    }

    private suspend fun saveOrder() {
        // The JSON is built once, so every retry resends the same token and the same cart
        // snapshot.
        withContext(Schedulers.computation().asCoroutineDispatcher()) {
            val json = generateOrderJSON()

            when (orderType) {
                is OrderType.DineIn -> {
                    var ret = socketIO.saveTableOrder(json)

                    //retry every 2 seconds until success
                    while (ret !is com.fenletor.pos.core.Result.Success || ret.response.result != V1Result.OK) {
                        delay(2_000)
                        ret = socketIO.saveTableOrder(json)
                    }
                }
            }
        }
    }

    internal fun generateApplyCouponJSON(coupon: Member.Coupon): JSONObject {
        return JsonBuilder(
            "type" to 0,
            "memberId" to requireNotNull(appliedMember.get()).code,
            "coupon" to JSONObject(objectMapper.coupon.toJson(coupon)),
            "ref" to ""
        ).json
    }

    internal fun generateCancelCouponJSON(coupon: Member.Coupon): JSONObject {
        return JsonBuilder(
            "type" to 1,
            "memberId" to requireNotNull(appliedMember.get()).code,
            "coupon" to JSONObject(objectMapper.coupon.toJson(coupon)),
            "ref" to ""
        ).json
    }

    private fun generateOrderJSON(): JSONObject {
        // With no member applied, the member field is sent as an empty string.
        val member = appliedMember.get()?.let { generateMemberJSON(it) } ?: ""
        val builder = JsonBuilder(
            "action" to "MDSaveTableOrder",
            "till" to till,
            "staffId" to loggedInStaffId,
            "newOrder" to JsonBuilder(
                "items" to generateItemsJSON(cartItems.toTypedArray())
            ),
            "existingOrder" to JsonBuilder(
                "items" to emptyArray<JsonBuilder>()
            ),
            "allOrderList" to JsonBuilder(
                "items" to emptyArray<JsonBuilder>()
            ),
            "member" to member,
            "byodSettings" to JsonBuilder(
                "mode" to "cloud",
                "locale" to "zh_hk"
            ),
            "token" to UUID.randomUUID().toString()
        )
        val type = orderType
        // Table number and pax are added only for dine-in orders.
        if (type is OrderType.DineIn) {
            builder.add("tableNum" to type.table.name, "peopleNum" to pax.get())
        }
        return builder.json
    }

    private fun generateMemberJSON(member: Member): JSONObject {
        val adapter = objectMapper.member
        // Works on a copy so the applied member is not mutated, and the copy carries every coupon
        // this order touches, used ones first and then locked ones.
        val m = deepCopy(member).apply {
            coupons = (usedCoupons.toList() + lockedCoupons.toList()).toTypedArray()
        }
        return JSONObject(adapter.toJson(m))
    }

    /**
     * Each gross amount is unit price times qty. For example, a void line with unit price 30 and
     * qty -1 sends grossAmount -30.
     */
    private fun generateItemsJSON(items: Array<V1Menu.Item>): Array<JsonBuilder> {
        return items.map {
            val qty = requireNotNull(it.qty)
            JsonBuilder(
                "code" to it.code,
                "qty" to qty,
                "itemQty" to qty,
                "actualQty" to qty,
                "unitPrice" to it.unitPrice,
                "grossAmount" to it.unitPrice * qty,
                "comboUnitPrice" to it.unitPrice,
                "comboGrossAmount" to it.unitPrice * qty,
                "voidIndex" to it.voidIndex,
                "voidRemark" to it.voidRemark,
                "type" to "I",
                "desc1" to it.name1,
                "customName" to null,
                "voidApproveStaff" to loggedInStaffId,
                "isFired" to true,
                "couponId" to it.couponId
            )
        }.toTypedArray()
    }

    inner class MemberListener : MemberInteractor.Listener {
        /**
         * Switching members first takes every coupon of the previous member out of the order. The
         * lists are snapshotted with toList because removeCouponFromCart mutates them while they
         * are iterated.
         */
        override suspend fun applyMember(member: Member?) {
            if (appliedMember.get() != null) {
                lockedCoupons.toList().forEach {
                    removeCouponFromCart(it)
                }
                usedCoupons.toList().forEach {
                    removeCouponFromCart(it)
                }
            }

            appliedMember.set(member)
        }

        /**
         * Returns JSON round-trip copies of the given coupons, with entries replaced by copies of
         * the already used coupons of the same id. Each used coupon must appear in the input,
         * otherwise indexOfFirst gives -1 and the assignment throws. A coupon is marked applicable
         * only if its item id exists in the repository's item list.
         */
        override suspend fun checkCouponUsage(coupons: Array<Member.Coupon>): Array<Member.Coupon> {
            val items = posRepository.items().blockingFirst()
            return objectMapper.coupons.let { adapter ->
                val copy = requireNotNull(adapter.fromJson(adapter.toJson(coupons)))
                val usedCopy = requireNotNull(adapter.fromJson(adapter.toJson(usedCoupons.toTypedArray())))
                for (i in usedCopy) {
                    copy[copy.indexOfFirst { it.id == i.id }] = i
                }
                copy.apply {
                    for (i in this) {
                        i.isApplicable = items.any { it.id == i.itemId }
                    }
                }
            }
        }

        override suspend fun applyCoupon(coupon: Member.Coupon): Member.Coupon? {
            return withContext(Schedulers.computation().asCoroutineDispatcher()) {
                this@OrderInteractor.applyCoupon(coupon)
            }
        }

        override suspend fun cancelCoupon(coupon: Member.Coupon): Member.Coupon? {
            return withContext(Schedulers.computation().asCoroutineDispatcher()) {
                cancelCouponFlow(coupon)
            }
        }

        override fun onFinished() {
            finish()
        }
    }

    /**
     * Copies by serialising through the mapper's adapter and parsing the result back.
     */
    private fun deepCopy(item: V1Menu.Item): V1Menu.Item {
        return objectMapper.item.run {
            requireNotNull(fromJson(toJson(item)))
        }
    }

    private fun deepCopy(member: Member): Member {
        return objectMapper.member.run {
            requireNotNull(fromJson(toJson(member)))
        }
    }

    interface Listener {
        fun onFinished()
    }
}
