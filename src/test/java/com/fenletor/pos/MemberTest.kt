/*
 * Exercises the member screen: lookup by typed or scanned code, coupon lists and their filters,
 * and applying or cancelling members and coupons in table orders, with the results cross-checked
 * on the server through till. It builds on PosSteps for login, tables and orders. Each private
 * helper waits for the state it needs before acting, so clicks land on a screen that is ready.
 * Coupon rows are read as an ordered map from id to key text, so one equality check covers both
 * their order and their state. Failures are driven by changing coupon state on the server through
 * till, or by stopping the server.
 */
package com.fenletor.pos

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberTest : PosSteps() {

    /** A view's text, shown or not (the account info hides behind the coupons tab). */
    private fun text(id: Int) = (views().firstOrNull { it.id == id } as TextView?)?.text?.toString()

    private fun search(code: String) {
        waitUntil("the member keypad") { find<View>(R.id.textField_pos_member_input) != null }
        // Sets the input text directly instead of typing, so only the search key is pressed.
        find<TextView>(R.id.textField_pos_member_input)!!.text = code
        click(R.id.view_pos_member_key_search)
    }

    /**
     * Indexed by digit value, so digitKeys[digit - '0'] is that digit's key.
     */
    private val digitKeys = listOf(R.id.view_pos_member_key_0, R.id.view_pos_member_key_1, R.id.view_pos_member_key_2,
        R.id.view_pos_member_key_3, R.id.view_pos_member_key_4, R.id.view_pos_member_key_5, R.id.view_pos_member_key_6,
        R.id.view_pos_member_key_7, R.id.view_pos_member_key_8, R.id.view_pos_member_key_9)

    /** Types on the member keypad, each key touched as a finger would, then the search key. */
    private fun typeAndSearch(code: String) {
        waitUntil("the member keypad") { find<View>(R.id.view_pos_member_key_0) != null }
        code.forEach { digit ->
            val key = find<View>(digitKeys[digit - '0'])!!
            val time = SystemClock.uptimeMillis()
            key.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            // The up event is stamped 50 ms after the down, making a short press rather than one
            // with zero length.
            key.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        }
        // Search is pressed only once every digit has reached the field.
        waitUntil("the code typed") { text(R.id.textField_pos_member_input) == code }
        click(R.id.view_pos_member_key_search)
    }

    private fun memberShown(no: String) = waitUntil("member $no") { text(R.id.textView_pos_member_no) == no }

    /**
     * Defaults to the All filter. It waits for the filter button, since the coupons tab builds its
     * views only once opened.
     */
    private fun showCoupons(filter: Int = R.id.radioButton_pos_member_coupons_all) {
        click(R.id.view_pos_member_tabButton_coupons)
        waitUntil("the coupons") { find<View>(filter) != null }
        click(filter)
    }

    /** Coupon id to the text of its Apply / Cancel key ("" when it has none), in list order. */
    private fun coupons(): Map<String, String> {
        // If no coupon list is present, the result is an empty map.
        val list = find<RecyclerView>(R.id.recyclerView_pos_member_coupons) ?: return emptyMap()
        // Only attached rows are read, and they are sorted by adapter position because child order
        // need not match it. associate keeps insertion order, so the keys follow the list; a
        // duplicate id keeps its last row.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }.associate { row ->
            row.findViewById<TextView>(R.id.textView_pos_member_couponViewHolder_id).text.toString() to
                row.findViewById<TextView>(R.id.textView_pos_member_couponViewHolder_apply).let { if (it.isShown) it.text.toString() else "" }
        }
    }

    private fun tapCoupon(id: String, key: String) {
        // Waits until the key shows the expected text, for example "Apply", before tapping it.
        waitUntil("coupon $id with $key") { coupons()[id] == key }
        val list = find<RecyclerView>(R.id.recyclerView_pos_member_coupons)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textView_pos_member_couponViewHolder_id).text == id }
            .findViewById<View>(R.id.textView_pos_member_couponViewHolder_apply).let(::tap)
    }

    /** In an order: finds the member by card number and applies it. */
    private fun applyMember(card: String, no: String) {
        search(card)
        memberShown(no)
        click(R.id.view_pos_member_key_apply)
        // Once the member is applied, the same key reads Cancel.
        waitUntil("member applied") { text(R.id.view_pos_member_key_apply) == "Cancel" }
    }

    private fun serverCoupon(member: String, id: String): JSONObject {
        // Fetches the member's coupons from the server and returns the one with that id; first
        // throws if the id is absent.
        val list = (till.emit("listCoupons", "memberId" to member) as JSONObject).getJSONArray("coupons")
        return (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("couponId") == id }
    }

    /**
     * Changes coupon state as another till would. In the tests type 0 uses a coupon and type 1
     * cancels that use.
     */
    private fun useCoupon(type: Int, member: String, id: String) =
        till.emit("useCoupon", "type" to type, "memberId" to member, "coupon" to JSONObject().put("couponId", id), "ref" to "")

    private fun qrCode(text: String): Bitmap {
        // Encodes the text as a 200 × 200 QR matrix.
        val matrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        // Pixel i sits at x = i % 200, y = i / 200; for example, i = 201 is (1, 1). Set modules
        // are black, the rest white.
        val pixels = IntArray(200 * 200) { if (matrix[it % 200, it / 200]) Color.BLACK else Color.WHITE }
        // The stride of 200 equals the row width, so the rows are packed.
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, 200, 0, 0, 200, 200) }
    }

    private fun dismissDialog() {
        click(R.id.view_pos_messageDialog_positive)
        waitUntil("the dialog closed") { find<View>(R.id.textView_pos_messageDialog_title) == null }
    }

    @Test
    fun memberFoundByCodeAndByScan() {
        loggedIn()
        click(R.id.view_pos_sidebar_member)
        typeAndSearch("8800001")
        memberShown("M001")
        // Type, name, mobile number, points and birth date, in that order.
        assertEquals(listOf("Gold", "Tai Man Chan", "91234567", "320", "1985-06-15"),
            listOf(R.id.textView_pos_member_type, R.id.textView_pos_member_name, R.id.textView_pos_member_mobileNo,
                R.id.textView_pos_member_points, R.id.textView_pos_member_birth).map(::text))
        showCoupons()
        // All five coupons are listed. The available filter drops C1005, and the unavailable
        // filter lists C1003 and C1005.
        waitUntil("all coupons") { coupons().keys.toList() == listOf("C1001", "C1002", "C1003", "C1004", "C1005") }
        click(R.id.radioButton_pos_member_coupons_available)
        waitUntil("available coupons") { coupons().keys.toList() == listOf("C1001", "C1002", "C1003", "C1004") }
        click(R.id.radioButton_pos_member_coupons_unavailable)
        waitUntil("unavailable coupons") { coupons().keys.toList() == listOf("C1003", "C1005") }

        click(R.id.view_pos_member_scan)
        waitUntil("the scanner") { find<View>(R.id.scannerView_pos_member) != null }
        // Feeds the bitmap straight into the scanner's frame handling instead of using the camera.
        find<CodeScannerView>(R.id.scannerView_pos_member)!!.onFrame(qrCode("8800003"))
        memberShown("M003")
        // M003 has no birth date, so the placeholder shows, and the scanner closes after a match.
        assertEquals(app.getString(R.string.pos_na), text(R.id.textView_pos_member_birth))
        assertEquals(null, find<View>(R.id.scannerView_pos_member))
    }

    @Test
    fun couponAppliedAndCancelledThroughTheServer() {
        loggedIn()
        openNewTable("1", 2)
        applyMember("8800001", "M001")
        showCoupons()
        tapCoupon("C1001", "Apply")
        waitUntil("C1001 applied") { coupons()["C1001"] == "Cancel" }
        // Applying the coupon marks it used on the server.
        assertTrue(serverCoupon("M001", "C1001").getBoolean("used"))
        tapCoupon("C1001", "Cancel")
        waitUntil("C1001 cancelled") { coupons()["C1001"] == "Apply" }
        // Cancelling clears the used flag and makes the coupon available again.
        serverCoupon("M001", "C1001").let { assertFalse(it.getBoolean("used")); assertTrue(it.getBoolean("available")) }
        leaveOrder("1")
    }

    @Test
    fun memberChangedThenSavedWithItsCoupon() {
        loggedIn()
        openNewTable("2", 2)
        applyMember("8800001", "M001")
        showCoupons()
        tapCoupon("C1001", "Apply")
        waitUntil("C1001 applied") { coupons()["C1001"] == "Cancel" }
        // Removes the first member while its coupon is still applied.
        click(R.id.view_pos_member_key_apply)
        waitUntil("member removed") { text(R.id.view_pos_member_key_apply) == "Apply" }
        applyMember("8800002", "M002")
        showCoupons()
        tapCoupon("C2001", "Apply")
        waitUntil("C2001 applied") { coupons()["C2001"] == "Cancel" }
        click(R.id.imageView_pos_member_back)
        // Leaving the member screen saves the order; its row starts 2|2| and ends |Ordered.
        waitUntil("table 2 ordered") { rows().any { it.startsWith("2|2|") && it.endsWith("|Ordered") } }
        released("2")
        val order = till.order("2")
        // The saved order keeps only the second member and one item, D002, tied to C2001.
        assertEquals("M002", order.getJSONObject("header").getString("member"))
        val items = order.getJSONArray("item").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        assertEquals(listOf("D002" to "C2001"), items.map { it.getString("code") to it.getString("couponId") })
        assertTrue(serverCoupon("M002", "C2001").getBoolean("used"))
    }

    @Test
    fun savedOrderOpensWithItsMemberAndUsedCoupon() {
        loggedIn()
        // Table 3 already holds a saved order with member M001 and coupon C1003 used.
        tapTable("3")
        memberShown("M001")
        waitUntil("member applied") { text(R.id.view_pos_member_key_apply) == "Cancel" }
        showCoupons()
        tapCoupon("C1003", "Cancel")
        waitUntil("C1003 cancelled") { coupons()["C1003"] == "Apply" }
        // Cancelling the saved coupon makes it available again on the server.
        assertTrue(serverCoupon("M001", "C1003").getBoolean("available"))
        leaveOrder("3")
        val items = till.order("3").getJSONArray("item").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("code") } }
        // With the coupon cancelled, only item F001 remains in the order.
        assertEquals(listOf("F001"), items)
    }

    @Test
    fun memberRemovedFromASavedOrder() {
        loggedIn()
        tapTable("3")
        waitUntil("member applied") { text(R.id.view_pos_member_key_apply) == "Cancel" }
        click(R.id.view_pos_member_key_apply)
        waitUntil("member removed") { text(R.id.view_pos_member_key_apply) == "Apply" }
        leaveOrder("3")
        // Both the header member and the top-level member must be null.
        till.order("3").let { assertTrue(it.getJSONObject("header").isNull("member") && it.isNull("member")) }
        // Releases table 3 on the server so it can be opened again.
        till.release("3")
        waitUntil("table 3 free") { rows().any { it.startsWith("3|") && it.endsWith("|Ordered") } }
        tapTable("3")
        waitUntil("table 3 opened with no member") {
            // The order reopens with a disabled apply key and an empty member number.
            find<TextView>(R.id.textView_pos_member_title)?.text == "Table 3" && find<View>(R.id.view_pos_member_key_apply)?.isEnabled == false
        }
        assertEquals("", text(R.id.textView_pos_member_no))
        leaveOrder("3")
    }

    @Test
    fun memberNotFoundOrNotLoaded() {
        loggedIn()
        click(R.id.view_pos_sidebar_member)
        search("999")
        // Code 999 matches no member.
        waitUntil("not found") { dialogShows(app.getString(R.string.pos_failed), app.getString(R.string.pos_member_notFound)) }
        dismissDialog()
        // With the server stopped, the lookup fails and the dialog shows the reason Timeout.
        stopServer()
        search("8800001")
        waitUntil("load failed") {
            dialogShows(app.getString(R.string.pos_failed), app.getString(R.string.pos_member_load_failed_reason, "Timeout"))
        }
    }

    @Test
    fun couponItemOutOfStockOrPreparing() {
        loggedIn()
        openNewTable("1", 2)
        applyMember("8800001", "M001")
        showCoupons()
        tapCoupon("C1002", "Apply")
        // C1002's item is out of stock and C1004's is being prepared, so both are refused.
        waitUntil("out of stock") { dialogShows(app.getString(R.string.pos_failed), app.getString(R.string.pos_item_outOfStock)) }
        dismissDialog()
        tapCoupon("C1004", "Apply")
        waitUntil("preparing") { dialogShows(app.getString(R.string.pos_failed), app.getString(R.string.pos_item_preparing)) }
        // A refused coupon is not marked used on the server.
        assertFalse(serverCoupon("M001", "C1002").getBoolean("used") || serverCoupon("M001", "C1004").getBoolean("used"))
        dismissDialog()
        leaveOrder("1")
    }

    @Test
    fun couponUseOrCancelRefusedByTheServer() {
        loggedIn()
        openNewTable("1", 2)
        applyMember("8800002", "M002")
        showCoupons()
        // The server now holds the coupon as used, so the till's use attempt is refused.
        useCoupon(0, "M002", "C2001") // another till uses it first
        tapCoupon("C2001", "Apply")
        waitUntil("use refused") {
            dialogShows(app.getString(R.string.pos_failed), app.getString(R.string.pos_member_useCoupon_failed_reason, "Coupon already used"))
        }
        dismissDialog()
        // After the refusal the key still reads Apply.
        assertEquals("Apply", coupons()["C2001"])
        // Frees the coupon again on the server, so the next apply succeeds.
        useCoupon(1, "M002", "C2001")
        tapCoupon("C2001", "Apply")
        waitUntil("C2001 applied") { coupons()["C2001"] == "Cancel" }
        useCoupon(1, "M002", "C2001") // another till cancels it meanwhile
        tapCoupon("C2001", "Cancel")
        waitUntil("cancel refused") {
            dialogShows(app.getString(R.string.pos_failed), app.getString(R.string.pos_member_cancelCoupon_failed_reason, "Coupon not used"))
        }
        dismissDialog()
        // The refused cancel leaves the coupon shown as applied.
        assertEquals("Cancel", coupons()["C2001"])
        leaveOrder("1")
    }
}
