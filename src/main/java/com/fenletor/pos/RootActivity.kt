/*
 * Activity that hosts the root RIB and also implements GrantPermissionsService and
 * PreferencesService; getSystemService returns the activity itself for those two names, so code
 * holding this Context can look them up. Before the base onCreate it locks orientation and chooses
 * a theme, and createRouter then builds the root router. On touch-down it hides the soft keyboard
 * when the tap falls outside the focused text field, judging keyboard visibility by how much of
 * the decor view is hidden. Permission results first trigger the install-packages and overlay
 * grant flows, and otherwise reach every registered listener as a permission-to-granted map.
 */
package com.fenletor.pos

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.ActivityCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralvato.appextensions.App
import com.ralvato.deviceextensions.Device
import com.uber.rib.core.RibActivity
import com.uber.rib.core.ViewRouter
import com.fenletor.pos.preferences.PasswordDialogFragment
import com.fenletor.pos.preferences.PreferencesSettingsActivity
import com.fenletor.pos.ribs.root.RootBuilder
import com.fenletor.pos.service.GRANT_PERMISSIONS_SERVICE
import com.fenletor.pos.service.GrantPermissionsService
import com.fenletor.pos.service.PREFERENCES_SERVICE
import com.fenletor.pos.service.PreferencesService
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class RootActivity :
    RibActivity(),
    GrantPermissionsService,
    PreferencesService {

    /**
     * Hidden height from the last measurement that fit within the system bars; later measurements
     * subtract it so that only extra hidden area counts as a keyboard.
     */
    private var decorViewDelta = 0

    /**
     * A copy-on-write list lets listeners add or remove themselves while
     * onRequestPermissionsResult iterates over it.
     */
    val grantPermissionsListeners = CopyOnWriteArrayList<GrantPermissionsService.Listener>()

    /**
     * Looked up by name among the framework's own resources; when the identifier is missing (0),
     * the height is taken as 0.
     */
    private val statusBarHeight by lazy {
        val system = Resources.getSystem()
        val resourceId = system.getIdentifier("status_bar_height", "dimen", "android")

        if (resourceId != 0) system.getDimensionPixelSize(resourceId) else 0
    }

    private val navBarHeight by lazy {
        val system = Resources.getSystem()
        val resourceId = system.getIdentifier("navigation_bar_height", "dimen", "android")

        if (resourceId != 0) system.getDimensionPixelSize(resourceId) else 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both run before super.onCreate, so the orientation and theme are in place before the
        // base class sets up its views.
        lockOrientation()
        setTheme()
        super.onCreate(savedInstanceState)
    }

    override fun createRouter(parentViewGroup: ViewGroup): ViewRouter<*, *> = RootBuilder(object : RootBuilder.ParentComponent {})
            .build(parentViewGroup, this)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event always goes on to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null && isTouchOutside(view, ev)) {
                val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            } else if (view == null && isKeyboardVisible()) {
                val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

                imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun getSystemService(name: String): Any? {
        // Any other name falls through to the normal platform lookup.
        return if (name == GRANT_PERMISSIONS_SERVICE || name == PREFERENCES_SERVICE) {
            this
        } else {
            super.getSystemService(name)
        }
    }

    private fun isKeyboardVisible(): Boolean {
        return getDecorViewInvisibleHeight(window) > 0
    }

    private fun getDecorViewInvisibleHeight(window: Window): Int {
        val decorView = window.decorView
        val outRect = Rect()

        decorView.getWindowVisibleDisplayFrame(outRect)

        // This is the height covered at the bottom of the screen, between the decor view's bottom
        // and the bottom of the visible frame.
        val delta = abs(decorView.bottom - outRect.bottom)

        // A hidden area no larger than the system bars is taken as the baseline, not as a keyboard
        return if (delta <= statusBarHeight + navBarHeight) {
            decorViewDelta = delta

            0
        } else {
            // Example: the bars total 24+48=72px; a delta of 48 becomes the baseline and returns
            // 0, and a later delta of 848 returns 800.
            delta - decorViewDelta
        }
    }

    private fun isTouchOutside(focusedView: View, event: MotionEvent): Boolean {

        var view = focusedView

        // Only text fields count as touch targets; when any other view has focus, every touch is
        // treated as outside.
        if (view is EditText) {
            if (view is TextInputEditText) {
                // When the grandparent is a TextInputLayout, its larger bounds are tested instead,
                // so taps on its label or icons keep the keyboard open.
                val parent = view.parent.parent

                if (parent is TextInputLayout) {
                    view = parent
                }
            }

            val location = intArrayOf(0, 0)

            view.getLocationOnScreen(location)

            val x = location[0]
            val y = location[1]

            val bottom = y + view.height
            val right = x + view.width

            // The comparison is strict, so a touch exactly on an edge counts as outside. Example:
            // a field at (100,200) sized 300x50 contains rawX 250 and rawY 220.
            return !(event.rawX > x && event.rawX < right && event.rawY > y && event.rawY < bottom)
        }

        return true
    }

    private fun setTheme() {
        val theme =
            if (Device.isPortrait) {
                R.style.LightTheme
            } else {
                R.style.LightThemeLandscape
            }

        setTheme(theme)
    }

    private fun lockOrientation() {
        requestedOrientation =
            if (Device.getSmallestWidth() >= 480f) {
                ActivityInfo.SCREEN_ORIENTATION_LOCKED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun reload() {

    }

    override fun requestChange() {
        // The dialog callback holds only a weak reference, so it does not keep the activity alive
        // and does nothing if the activity is gone.
        val activityWeakRef = WeakReference(this)

        PasswordDialogFragment
            .newInstance {
                activityWeakRef.get()?.run {
                    // Listeners are cleared before the activity finishes, so none of them receives
                    // results after the switch to the settings screen.
                    grantPermissionsListeners.clear()

                    startActivity(Intent(this, PreferencesSettingsActivity::class.java))
                    finish()
                }
            }
            .show(supportFragmentManager.beginTransaction(), "PasswordDialog")
    }

    override fun grant(permissions: Array<String>) {
        // Request code 1 is fixed, and onRequestPermissionsResult does not check it.
        ActivityCompat.requestPermissions(this, permissions, 1)
    }

    override fun addGrantPermissionsListener(listener: GrantPermissionsService.Listener) {
        grantPermissionsListeners += listener
    }

    override fun removeGrantPermissionsListener(listener: GrantPermissionsService.Listener) {
        grantPermissionsListeners -= listener
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty permissions array (an interrupted request) falls back to every permission the
        // package requests; with no grant result, each counts as refused.
        val requestedPermissions =
            permissions.takeIf { it.isNotEmpty() }
                ?: packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions

        // Only the first matching branch runs. Install-packages comes first and then overlay, and
        // listeners are notified only when neither still needs granting.
        when {
            requestedPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES) && !App.canRequestPackageInstalls -> {
                App.grantRequestPackageInstallsPermission()
            }

            requestedPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) && !App.canDrawOverlays -> {
                App.grantDrawOverlaysPermission()
            }

            else -> {
                // Each permission is paired with its result by index, and a missing result counts
                // as refused. Example: [CAMERA, LOCATION] with only [GRANTED] gives CAMERA=true
                // and LOCATION=false.
                requestedPermissions
                    .mapIndexed { index, permission ->
                        permission to (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED)
                    }
                    .toMap()
                    .run {
                        grantPermissionsListeners.forEach {
                            it.onRequestPermissionsResult(this)
                        }
                    }
            }
        }
    }
}
