/*
 * Drives the launched app under Robolectric to check its host-level jobs: the ten-tap password
 * gate to the preferences screen, start or delayed start at boot, the daily restart alarm,
 * relaunch after a crash with detached RIBs watched for leaks, and hiding the keyboard on an
 * outside touch. Tests that need the UI call startApp, which starts the server, prepares the host
 * and launches, in that order. Shadows of the alarm manager, the application and the process
 * record scheduled alarms, started intents and process kills, and the tests read these back.
 */
package com.fenletor.pos

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenletor.pos.preferences.PreferencesSettingsActivity
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger
import com.ralvato.appextensions.App
import com.ralvato.appextensions.Preferences
import com.ralvato.deviceextensions.Device
import com.uber.rib.core.RibRefWatcher
import leakcanary.AppWatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.lang.ref.Reference
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** Preferences behind a password, start at boot, daily restart, crash relaunch, keyboard. */
@RunWith(RobolectricTestRunner::class)
class HostJobsTest : AppHarness() {

    /**
     * A getter, so each access returns the app's default shared preferences. Tests commit to it
     * before the app or a broadcast reads it.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Computed on each access, so it lists only the alarms scheduled at that moment;
     * restartDisabledCancelsBothRestarts relies on cancelled alarms dropping out.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
    /**
     * The component that every relaunch, boot start and restart alarm is expected to target.
     */
    private val rootComponent get() = ComponentName(app, RootActivity::class.java)

    /**
     * Starts the server before preparing the host and launching.
     */
    private fun startApp() {
        startServer()
        prepareHost()
        launch()
    }

    /**
     * Runs every task queued on the paused main looper, so work posted by clicks and broadcasts is
     * done before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * nextStartedActivity pops one intent per call and returns null when the queue is empty, which
     * ends the sequence. Each call drains the queue, so a later call sees only activities started
     * after it.
     */
    private fun startedActivities() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun tapTenTimes(id: Int) = repeat(10) { find<View>(id)!!.performClick() }

    /**
     * Waits until the fragment tagged PasswordDialog is showing, then looks it up again to return
     * its dialog. The cast assumes that dialog is an AlertDialog.
     */
    private fun passwordDialog(): AlertDialog {
        waitUntil("the password dialog") {
            (activity.supportFragmentManager.findFragmentByTag("PasswordDialog") as DialogFragment?)?.dialog?.isShowing == true
        }
        return (activity.supportFragmentManager.findFragmentByTag("PasswordDialog") as DialogFragment).dialog as AlertDialog
    }

    /**
     * Idling after the positive click lets the password check, and any activity start it causes,
     * run before returning. The field is returned so callers can check whether it was cleared.
     */
    private fun AlertDialog.enter(password: String): EditText {
        val field = findViewById<EditText>(R.id.editText_passwordDialogFragment_password)!!
        field.setText(password)
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return field
    }

    @Test
    fun rightPasswordOpensPreferencesWhoseValuesTheAppReads() {
        // Sets the Android ID that the settings screen is expected to display.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        startApp()
        waitUntil("the Initialize screen") { find<View>(R.id.imageView_initialize_product) != null }
        tapTenTimes(R.id.imageView_initialize_product)
        passwordDialog().enter("5889")
        // single fails if no settings activity started or if more than one did. It also drains the
        // queue.
        val settings = startedActivities().single { it.component?.className == PreferencesSettingsActivity::class.java.name }
        // The host activity finishes once it hands over to settings.
        assertTrue(activity.isFinishing)

        // Builds the settings screen from the exact intent the app started, so its extras reach
        // the activity.
        val controller = Robolectric.buildActivity(PreferencesSettingsActivity::class.java, settings).setup()
        // Turning the device recreates the screen and its pages.
        controller.recreate()
        val screen = controller.get().window.decorView
        idle()
        val pager = screen.findViewById<ViewPager>(R.id.viewPager_settings)
        // Page titles in pager order.
        assertEquals(listOf("Basic", "Advanced"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        // Only TextViews that are shown count; each label and value below must appear among them.
        val shown = views(screen).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        for (text in listOf("Server URL", serverUrl, "Till", "Android ID", "a1b2c3d4", "Start at boot", "Daily restart")) {
            assertTrue("$text in $shown", text in shown)
        }
        // A tap on a switch's row writes the value that the app reads.
        pager.currentItem = 1
        // Lets the second page lay out before its rows are searched.
        idle()
        val title = views(screen).first { it is TextView && it.isShown && it.text == "Start at boot" }
        // Walks up from the title to the ancestor that is a direct child of the RecyclerView and
        // clicks that whole row.
        generateSequence(title) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        // Reads through the app's own Preferences helper, with the key and default resources, so
        // the check sees the value the way the app does.
        assertTrue(Preferences.getBoolean(R.string.pref_enableStartAtBoot_key, R.bool.pref_enableStartAtBoot_def))

        // Back relaunches RootActivity and kills the app's own process; ShadowProcess records the
        // kill instead of performing it.
        controller.get().findViewById<View>(R.id.button_settings_back).performClick()
        assertTrue(startedActivities().any { it.component == rootComponent })
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Exit only finishes the settings screen.
        controller.get().findViewById<View>(R.id.button_settings_exit).performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun wrongPasswordFromPosStatusShowsIncorrectAndClearsField() {
        startApp()
        waitUntil("the POS screen", 30) { posShown() }
        tapTenTimes(R.id.viewGroup_pos_status)
        val dialog = passwordDialog()
        val field = dialog.enter("1234")
        // Reads the message of whichever dialog was shown last.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.passwordDialogFragment_incorrectPassword_message), message.text.toString())
        // After a wrong password the field is emptied, the dialog stays open for another try, and
        // no settings activity starts.
        assertEquals("", field.text.toString())
        assertTrue(dialog.isShowing)
        assertTrue(startedActivities().none { it.component?.className == PreferencesSettingsActivity::class.java.name })
    }

    /**
     * Delivers BOOT_COMPLETED to the app's receivers and idles the looper so their work is done
     * before the checks.
     */
    private fun bootCompleted() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
    }

    @Test
    fun startAtBootStartsTheAppOrSchedulesItsDelayedStart() {
        // commit writes synchronously, so the receiver sees the value at once.
        prefs.edit().putBoolean(app.getString(R.string.pref_enableStartAtBoot_key), true).commit()
        bootCompleted()
        // With no delay set, the root activity starts directly; single also empties the queue for
        // the second half of the test.
        assertEquals(rootComponent, startedActivities().single().component)

        prefs.edit().putBoolean(app.getString(R.string.pref_enableDelayedStart_key), true)
            .putString(app.getString(R.string.pref_delaySeconds_key), "45").commit()
        // The delay is stored as the string "45", so the expected trigger is now + 45,000 ms; the
        // 5,000 ms tolerance absorbs the time spent handling the broadcast.
        val expected = System.currentTimeMillis() + 45_000
        bootCompleted()
        val alarm = alarms.single()
        assertTrue(Math.abs(alarm.triggerAtTime - expected) < 5_000)
        assertEquals(rootComponent, shadowOf(alarm.operation).savedIntent.component)
        // With the delay on, nothing starts right away.
        assertTrue(startedActivities().isEmpty())
    }

    @Test
    fun startAtBootOffDoesNothing() {
        // Preferences stay at their defaults here, so neither a start nor an alarm is expected.
        bootCompleted()
        assertTrue(startedActivities().isEmpty())
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun initializationSchedulesTheDailyRestart() {
        prefs.edit().putBoolean(app.getString(R.string.pref_enableScheduleRestart_key), true)
            .putString(app.getString(R.string.pref_scheduleRestartTime_key), "3:30").commit()
        startApp()
        waitUntil("the POS screen", 30) { posShown() }
        // Not rooted here: the app's own restart.
        val alarm = alarms.single()
        // Repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(rootComponent, shadowOf(alarm.operation).savedIntent.component)
        // In local time the trigger must be exactly 03:30 and fall within the next 24 hours. That
        // makes it the next 03:30: today if that time is still ahead, otherwise tomorrow.
        val at = LocalDateTime.ofInstant(Instant.ofEpochMilli(alarm.triggerAtTime), ZoneId.systemDefault())
        assertEquals(java.time.LocalTime.of(3, 30), at.toLocalTime())
        assertTrue(at.isAfter(LocalDateTime.now()) && at.isBefore(LocalDateTime.now().plusDays(1)))
    }

    @Test
    fun restartDisabledCancelsBothRestarts() {
        // Schedules one alarm through each helper, both of which take threetenbp times, so two are
        // pending before launch. Startup with the restart preference at its default must cancel
        // both.
        App.scheduleRestart(org.threeten.bp.LocalTime.of(4, 0))
        Device.scheduleRestart(org.threeten.bp.LocalTime.of(4, 0))
        assertEquals(2, alarms.size)
        startApp()
        waitUntil("the POS screen", 30) { posShown() }
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun crashRelaunchesAndDetachedRibsAreWatched() {
        installManifestProviders()
        // Empties the watch list, so hasWatchedObjects can only become true through the RIB
        // watcher call below.
        AppWatcher.objectWatcher.clearWatchedObjects()
        val detached = Any()
        // What Router.detachChild does with a detached RIB's interactor.
        RibRefWatcher.getInstance().watchDeletedObject(detached)
        assertTrue(AppWatcher.objectWatcher.hasWatchedObjects)
        // Keeps detached strongly reachable up to this point, so garbage collection cannot clear
        // it before the check.
        Reference.reachabilityFence(detached)

        // Captures every message that Logger prints, at any priority.
        val logged = mutableListOf<String>()
        Logger.addLogAdapter(object : LogAdapter {
            override fun isLoggable(priority: Int, tag: String?) = true
            override fun log(priority: Int, tag: String?, message: String) { logged += message }
        })
        // The exception is uncaught on a fresh thread, so it reaches the default
        // uncaught-exception handler; join waits for that handler to finish.
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        assertTrue(logged.toString(), logged.any { "CRASH LOG" in it && "boom" in it })
        val relaunch = startedActivities().single()
        assertEquals(rootComponent, relaunch.component)
        // CLEAR_TASK must be set, so the relaunch replaces the existing task.
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun touchOutsideTheFocusedFieldHidesTheKeyboard() {
        startApp()
        waitUntil("the focused staff ID field", 30) { posShown() && activity.window.decorView.findFocus() is EditText }
        val field = activity.window.decorView.findFocus() as EditText
        // Robolectric's Activity.getCurrentFocus reports only what the host sets: the real focus.
        shadowOf(activity).setCurrentFocus(field)
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the keyboard first, so hiding it can be observed.
        imm.showSoftInput(field, 0)
        // Uses the field's grandparent as the box that touches land inside or outside of.
        val box = field.parent.parent as View
        val at = IntArray(2).also { box.getLocationOnScreen(it) }
        // Dispatches a single ACTION_DOWN through the activity rather than through a view.
        fun touch(x: Float, y: Float) = activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))

        // A touch at the box's centre keeps the keyboard up.
        touch(at[0] + box.width / 2f, at[1] + box.height / 2f)
        assertTrue(shadowOf(imm).isSoftInputVisible)
        // A touch 40 px below the box's bottom edge hides it.
        touch(at[0] + box.width / 2f, at[1] + box.height + 40f)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }
}
