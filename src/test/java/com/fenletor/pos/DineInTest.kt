package com.fenletor.pos

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Another till on the stand-in server, through the app's own socket.io-client. */
class OtherTill(url: String) {
    private val socket: Socket = IO.socket(url).connect()

    fun emit(event: String, vararg pairs: Pair<String, Any>): Any? {
        val latch = CountDownLatch(1)
        var answer: Any? = null
        socket.emit(event, JSONObject(pairs.toMap()), Ack { answer = it.getOrNull(0); latch.countDown() })
        check(latch.await(10, TimeUnit.SECONDS)) { "no answer to $event" }
        return answer
    }

    fun lock(table: String) = emit("lockTableByTableNo", "tableCode" to table, "till" to "T9")
    fun release(table: String) = emit("releaseLockedTable", "tableCode" to table)
    fun order(table: String) = (emit("adminLoadTableOrder", "tableNum" to table) as JSONObject)
        .getJSONArray("order").getJSONObject(0)

    fun close() { socket.close() }
}

/** Steps shared by the dine-in and member tests. */
abstract class PosSteps : AppHarness() {
    private var other: OtherTill? = null
    val till: OtherTill get() = other ?: OtherTill(serverUrl).also { other = it }

    /** Staff 1001 has no password: the staff ID alone logs in. */
    fun loggedIn() {
        startServer()
        prepareHost()
        launch()
        enterOnNumpad("1001", 40)
        waitUntil("staff logged in") { find<TextView>(R.id.textView_pos_staff)?.text == "Alice Wong" }
    }

    fun enterOnNumpad(value: String, seconds: Long = 20) {
        waitUntil("the numpad", seconds) { find<TextView>(R.id.textField_pos_numpad_input) != null }
        find<TextView>(R.id.textField_pos_numpad_input)!!.text = value
        click(R.id.view_pos_numpad_enter)
    }

    private var lastTap = 0L

    /** The app drops a second tap on the same key within 700 ms (throttleFirst). */
    fun tap(view: View) {
        waitUntil("the tap throttle") { System.currentTimeMillis() - lastTap > 800 }
        view.performClick()
        lastTap = System.currentTimeMillis()
    }

    fun click(id: Int) = tap(find<View>(id)!!)

    /** The table list's rows in order, each row's texts joined by "|". */
    fun rows(): List<String> {
        val list = find<RecyclerView>(R.id.recyclerView_pos_dineIn_tables) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
            .map { row -> views(row).filterIsInstance<TextView>().filter { it.isShown }.joinToString("|") { it.text } }
    }

    fun tapTable(name: String) {
        waitUntil("table $name") { rows().any { it.substringBefore('|') == name } }
        val list = find<RecyclerView>(R.id.recyclerView_pos_dineIn_tables)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> views(row).filterIsInstance<TextView>().first().text == name }.let(::tap)
    }

    fun dialogShows(title: String, message: String) =
        find<TextView>(R.id.textView_pos_messageDialog_title)?.text == title &&
            find<TextView>(R.id.textView_pos_messageDialog_message)?.text == message

    /** Opens a free table and enters its pax: the order's member screen shows. */
    fun openNewTable(name: String, pax: Int) {
        tapTable(name)
        waitUntil("the pax numpad") { find<TextView>(R.id.view_pos_numpad_subTitle)?.text == "Table $name" }
        enterOnNumpad(pax.toString())
        waitUntil("the order's member screen") { find<TextView>(R.id.textView_pos_member_title)?.text == "Table $name" }
    }

    /**
     * Back saves the order and the app releases the table. Tests leave no table locked: after the
     * app is closed its release would be retried for ever on a closed socket.
     */
    fun leaveOrder(table: String) {
        click(R.id.imageView_pos_member_back)
        released(table)
    }

    /** The other till gets the table once the app has released it. */
    fun released(table: String) = waitUntil("table $table released") { till.lock(table) == "OK" }

    @After
    fun closeTill() { other?.close() }
}

@RunWith(RobolectricTestRunner::class)
class DineInTest : PosSteps() {

    @Test
    fun zoneTablesSeatedFirstThenGroups() {
        loggedIn()
        waitUntil("the tables of Main") { rows().size == 7 }
        val list = rows()
        assertEquals(listOf("Window", "1", "2", "Hall", "4", "5"), list.drop(1))
        assertEquals(listOf("3", "4", "Ordered"), list[0].split("|").let { it.take(2) + it[3] })
        // Swipe to refresh: the spinner stops once the tables are reloaded.
        val refresh = find<SwipeRefreshLayout>(R.id.swipeRefreshLayout_pos_dineIn_tables)!!
        val time = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, action, 100f, 10f + step * 80, 0))
        }
        waitUntil("refreshing") { refresh.isRefreshing }
        // The library calls its listener when the spinner's view animation ends, which the host
        // never reports: call it as the animation's end would.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("refreshed") { !refresh.isRefreshing }
    }

    @Test
    fun settingsSortAndZoneApplyAtOnce() {
        loggedIn()
        waitUntil("the tables of Main") { rows().size == 7 }
        // Another till seats table 1 later than table 3; the server pushes the new tables.
        till.emit("saveTableOrder", "tableNum" to "1", "peopleNum" to 2, "staffId" to "1002")
        waitUntil("table 1 seated") { rows().take(2).map { it.substringBefore('|') } == listOf("1", "3") }
        click(R.id.view_pos_dineIn_settings)
        waitUntil("the settings") { find<View>(R.id.radioGroup_pos_dineInSettings_sortBy) != null }
        clickText(app.getString(R.string.pos_dineIn_sortBy_startTime_oldest))
        waitUntil("oldest first") { rows().take(2).map { it.substringBefore('|') } == listOf("3", "1") }
        clickText("Outdoor")
        waitUntil("the tables of Outdoor") { rows() == listOf("Terrace", "T1", "T2", "Ungrouped Table", "T3") }
        click(R.id.view_pos_dineInSettings_enter)
        waitUntil("settings closed") { find<View>(R.id.radioGroup_pos_dineInSettings_sortBy) == null }
        assertEquals("Outdoor", find<TextView>(R.id.textView_pos_dineIn_zone)!!.text)
    }

    private fun clickText(text: String) =
        views().first { it is TextView && it.text == text && it.isShown }.let { (it.parent as View).performClick() }

    @Test
    fun newTableAsksPaxAndLocksTheTable() {
        loggedIn()
        openNewTable("1", 2)
        assertEquals("Locked", till.lock("1"))
        leaveOrder("1")
    }

    @Test
    fun backSavesTheOrderAndReleasesTheTable() {
        loggedIn()
        openNewTable("2", 3)
        click(R.id.imageView_pos_member_back)
        waitUntil("table 2 ordered") { rows().any { it.startsWith("2|3|") && it.endsWith("|Ordered") } }
        assertEquals(3, till.order("2").getJSONObject("header").getInt("peopleNum"))
        released("2")
    }

    @Test
    fun tableHeldByAnotherTillIsNotOpened() {
        loggedIn()
        waitUntil("table 3 ordered") { rows().firstOrNull()?.endsWith("|Ordered") == true }
        till.lock("3")
        waitUntil("table 3 in use") { rows().first().endsWith("|In use") }
        tapTable("3")
        waitUntil("the in-use dialog") { dialogShows("Unable to load table 3", "Table 3 is in use on another till.") }
        till.release("3")
        waitUntil("table 3 released") { rows().first().endsWith("|Ordered") }
    }

    @Test
    fun paxZeroAsksAgainAndCancelReleasesTheTable() {
        loggedIn()
        tapTable("4")
        enterOnNumpad("0")
        waitUntil("the pax numpad again") { find<TextView>(R.id.textField_pos_numpad_input)?.text?.isEmpty() == true }
        assertEquals("Table 4", find<TextView>(R.id.view_pos_numpad_subTitle)!!.text)
        click(R.id.view_pos_numpad_close)
        waitUntil("numpad closed") { find<View>(R.id.textField_pos_numpad_input) == null }
        released("4")
    }

    @Test
    fun lockTakenMeanwhileShowsLockFailed() {
        loggedIn()
        // The tap is handled on the next turn of the main loop; the other till locks first.
        waitUntil("table 5") { rows().any { it == "5" } }
        tapTable("5")
        assertEquals("OK", till.lock("5"))
        waitUntil("the lock-failed dialog") {
            dialogShows(app.getString(R.string.pos_lock_table_failed), app.getString(R.string.pos_unexpected_error))
        }
    }
}
