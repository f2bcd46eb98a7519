/*
 * Walks the staff through login and the POS shell against a running server, then checks that the
 * status icons follow the socket and the network. Keys are pressed as touch events, down then up,
 * rather than with performClick. enter waits until the numpad field shows the expected text before
 * pressing Enter, so Enter never lands before the typed digits. startApp returns only once the
 * staff ID prompt is up, and logInAlice builds on it. crashServer and stopServer take the server
 * away mid-test to drive the failure and reconnect paths.
 */
package com.fenletor.pos

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenletor.pos.ribs.dine_in.DineInView
import com.fenletor.pos.ribs.member.MemberView
import com.fenletor.pos.ribs.numpad.NumpadView
import com.fenletor.pos.ribs.pos.POSView
import com.fenletor.pos.ribs.pos.ui.SideBarButton
import io.socket.client.IO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Staff login, the POS shell and its status, the network monitor. */
@RunWith(RobolectricTestRunner::class)
class LoginAndShellTest : AppHarness() {

    /**
     * Indexed by digit value: digitKeys[3] is key 3, which type relies on.
     */
    private val digitKeys = listOf(R.id.view_pos_numpad_key_0, R.id.view_pos_numpad_key_1, R.id.view_pos_numpad_key_2,
        R.id.view_pos_numpad_key_3, R.id.view_pos_numpad_key_4, R.id.view_pos_numpad_key_5, R.id.view_pos_numpad_key_6,
        R.id.view_pos_numpad_key_7, R.id.view_pos_numpad_key_8, R.id.view_pos_numpad_key_9)

    /**
     * Returns null when the view is absent, which the tests use to tell that a dialog has closed.
     */
    private fun text(id: Int) = find<TextView>(id)?.text?.toString()
    /**
     * True when the numpad title equals the given string resource.
     */
    private fun asks(title: Int) = text(R.id.view_pos_numpad_title) == app.getString(title)
    private fun dialogSays(message: Int) = text(R.id.textView_pos_messageDialog_message) == app.getString(message)
    /**
     * Throws if no POSView is in the tree.
     */
    private fun posView() = views().first { it is POSView } as POSView

    /** A finger on a key: down, then up. */
    private fun tap(id: Int) {
        val view = find<View>(id)!!
        // Both events carry the same timestamp, and the point (1, 1) lies just inside the key's
        // top-left corner.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * For "1001", it - '0' gives 1, 0, 0, 1 and those keys are tapped. A non-digit character would
     * index out of range.
     */
    private fun type(digits: String) = digits.forEach { tap(digitKeys[it - '0']) }

    private fun enter(value: String) {
        waitUntil("the numpad to hold $value") { text(R.id.textField_pos_numpad_input) == value }
        find<View>(R.id.view_pos_numpad_enter)!!.performClick()
    }

    private fun startApp() {
        startServer()
        prepareHost()
        launch()
        // The staff ID prompt must be up before any test types.
        waitUntil("the staff ID numpad", 30) { asks(R.string.pos_staffId) }
    }

    private fun logInAlice() {
        type("1001")
        enter("1001")
        // Staff 1001 gets no password step: login is done once the staff name shows and no numpad
        // remains.
        waitUntil("Alice logged in") { text(R.id.textView_pos_staff) == "Alice Wong" && views().none { it is NumpadView } }
    }

    /** The server process dies at once: the socket drops without being closed. */
    private fun crashServer() {
        // Forcibly kills each child process of the test JVM whose command ends in node and waits
        // for it to exit, so the socket breaks without a close. stopServer is still called
        // afterwards.
        ProcessHandle.current().children().filter { it.info().command().orElse("").endsWith("node") }
            .forEach { it.destroyForcibly(); it.onExit().get() }
        stopServer()
    }

    @Test
    fun staffWithPasswordLogsInOnTheNumpad() {
        startApp()
        // The numpad's keys: reset clears, backspace takes the last digit.
        type("7")
        waitUntil("a typed digit") { text(R.id.textField_pos_numpad_input) == "7" }
        tap(R.id.view_pos_numpad_key_reset)
        // Typing 10029 after reset and then removing the last digit leaves 1002, which enter waits
        // for.
        type("10029")
        tap(R.id.view_pos_numpad_key_backspace)
        enter("1002")
        // This staff member has a password, so a password numpad follows.
        waitUntil("the password numpad") { asks(R.string.pos_password) }
        type("2468")
        enter("2468")
        waitUntil("Bob logged in") { text(R.id.textView_pos_staff) == "Bob Lee" && views().none { it is NumpadView } }
    }

    @Test
    fun loginFailuresShowTheirMessageAndEnterStartsAgainAtStaffId() {
        startApp()
        type("1002")
        enter("1002")
        waitUntil("the password numpad") { asks(R.string.pos_password) }
        type("1111")
        enter("1111")
        waitUntil("login failed") { dialogSays(R.string.pos_login_failed) }
        assertEquals(app.getString(R.string.pos_login_failed_title), text(R.id.textView_pos_messageDialog_title))
        // The positive button dismisses the failure and brings back the staff ID prompt with no
        // message shown.
        find<View>(R.id.view_pos_messageDialog_positive)!!.performClick()
        waitUntil("the staff ID numpad again") { asks(R.string.pos_staffId) && text(R.id.textView_pos_messageDialog_message) == null }

        // No answer in time: the server is gone, the 5 s ack wait runs out.
        stopServer()
        type("1001")
        enter("1001")
        waitUntil("connection error", 30) { dialogSays(R.string.pos_connection_error) }
    }

    @Test
    fun memberTabOpensDineInReturnsAndServerIconFollowsTheSocket() {
        startApp()
        logInAlice()
        val server = find<View>(R.id.imageView_pos_status_server)!!
        // The icon is activated while the socket is connected; the Window table shows once the
        // tables have loaded.
        waitUntil("the server icon on and the tables loaded") { server.isActivated && texts().contains("Window") }

        find<View>(R.id.view_pos_sidebar_member)!!.performClick()
        waitUntil("the member screen") { views().any { it is MemberView } && views().none { it is DineInView } }
        find<View>(R.id.view_pos_sidebar_dineIn)!!.performClick()
        waitUntil("the dine-in screen") { views().any { it is DineInView } && views().none { it is MemberView } }

        // The socket drops: the icon goes off; it connects again: on, and the tables are fetched anew.
        val port = serverUrl.substringAfterLast(':').toInt()
        crashServer()
        waitUntil("the server icon off") { !server.isActivated }
        // Adds table N1 to the first zone and serves the changed data from a temp file. N1
        // appearing proves the tables were fetched again after the reconnect.
        val data = JSONObject(File("stubs/server/data.json").readText())
        data.getJSONArray("zones").getJSONObject(0).getJSONArray("tables").put(JSONObject().put("code", "N1"))
        startServer(File.createTempFile("data-new-table", ".json").apply { writeText(data.toString()) }.path, port)
        waitUntil("the server icon on and the new table", 30) { server.isActivated && texts().contains("N1") }
    }

    @Test
    fun switchingTabWithAnOpenOrderAsksFirst() {
        startApp()
        logInAlice()
        // Thread-safe, since the socket callbacks that append to it run on the client's threads.
        val locks = CopyOnWriteArrayList<String>()
        // A second, separate client (forceNew prevents reuse of an existing manager) that records
        // each table lock and release with the table code.
        val other = IO.socket(serverUrl, IO.Options().apply { forceNew = true }).apply {
            on("activeLockTable") { locks += "lock ${it[0]}" }
            on("releaseLockTable") { locks += "release ${it[0]}" }
            connect()
        }
        try {
            waitUntil("table 1") { views().any { it is TextView && it.id == R.id.textView_dineIn_tableViewHolder && it.text == "1" } }
            views().first { it is TextView && it.id == R.id.textView_dineIn_tableViewHolder && it.text == "1" }.performClick()
            waitUntil("the pax numpad") { asks(R.string.pos_table_inputPax) }
            type("2")
            enter("2")
            val title = app.getString(R.string.pos_table_format, "1")
            // The order is open once its title shows and exactly one lock, for table 1, has
            // arrived.
            waitUntil("the order of table 1") { texts().contains(title) && locks == listOf("lock 1") }

            // Cancel keeps the order and the Dine-in tab.
            find<View>(R.id.view_pos_sidebar_member)!!.performClick()
            waitUntil("the warning") { dialogSays(R.string.pos_unsavedChangesWarning) }
            assertEquals(app.getString(R.string.pos_warning), text(R.id.textView_pos_messageDialog_title))
            find<View>(R.id.view_pos_messageDialog_negative)!!.performClick()
            waitUntil("the warning gone") { text(R.id.textView_pos_messageDialog_message) == null }
            // Cancel leaves the Dine-in tab checked and the order on screen.
            assertTrue(find<SideBarButton>(R.id.view_pos_sidebar_dineIn)!!.isChecked)
            assertTrue(texts().contains(title))

            // Enter drops the order and releases the table.
            find<View>(R.id.view_pos_sidebar_member)!!.performClick()
            waitUntil("the warning") { dialogSays(R.string.pos_unsavedChangesWarning) }
            find<View>(R.id.view_pos_messageDialog_positive)!!.performClick()
            waitUntil("the member tab without the order") {
                // Confirming sends a release right after the lock, closes Dine-in and drops the
                // order title.
                locks == listOf("lock 1", "release 1") && views().none { it is DineInView } && !texts().contains(title)
            }
        } finally {
            // Closes the extra client even when an assertion fails.
            other.close()
        }
    }

    @Test
    fun networkBroadcastsSetTheNetworkIcon() {
        startServer()
        prepareHost()
        launch()
        waitUntil("the POS screen", 30) { posShown() }
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the given transport plus internet capability, replacing the
        // capabilities it had before.
        fun connect(transport: Int) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(transport)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        }
        val icon = views().first { it.id == R.id.imageView_pos_status_network } as ImageView

        val wifi = app.getSystemService(WifiManager::class.java)
        // Clears the scan results, so only the connection info set below describes Wi-Fi.
        shadowOf(wifi).setScanResults(emptyList())
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Shop") })
        ShadowWifiManager.setSignalLevelInPercent(0.75f) // the host's calculateSignalLevel(rssi, 5) gives 3
        connect(NetworkCapabilities.TRANSPORT_WIFI)
        // The RSSI broadcast makes the app redraw the Wi-Fi level.
        app.sendBroadcast(Intent(WifiManager.RSSI_CHANGED_ACTION))
        // Compares by identity against the drawables held by POSView.
        waitUntil("the Wi-Fi level 3 icon") { icon.isShown && icon.drawable === posView().wifi3Icon }

        connect(NetworkCapabilities.TRANSPORT_ETHERNET)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Ethernet shows its own icon, activated.
        waitUntil("the Ethernet icon") { icon.isShown && icon.drawable === posView().ethernetIcon && icon.isActivated }

        connect(NetworkCapabilities.TRANSPORT_CELLULAR)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Cellular alone hides the icon.
        waitUntil("the icon hidden") { !icon.isShown }
    }
}
