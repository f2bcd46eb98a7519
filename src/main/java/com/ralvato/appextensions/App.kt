package com.ralvato.appextensions

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

object App {

    private const val REQUEST_RELAUNCH = 0
    private const val REQUEST_RESTART = 1

    // Granted through their own settings screens, not through the permission dialog.
    private val specialPermissions = arrayOf(
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.SYSTEM_ALERT_WINDOW
    )

    /**
     * Starts the launcher activity (RootActivity) in a new task, clearing the old one.
     */
    val launchIntent: Intent
        get() = appContext.let { context ->
            requireNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    /**
     * The permissions the manifest requests that the user must grant: the dangerous ones, and
     * the special ones (install packages, draw overlays).
     */
    val requiredPermissions: Array<String>
        get() = appContext.packageManager.let { packageManager ->
            (packageManager.getPackageInfo(appContext.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions ?: emptyArray())
                .filter { it in specialPermissions || packageManager.isDangerous(it) }
                .toTypedArray()
        }

    val canRequestPackageInstalls: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || appContext.packageManager.canRequestPackageInstalls()

    val canDrawOverlays: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(appContext)

    fun isGrantedRequiredPermissions(): Boolean = requiredPermissions.all {
        when (it) {
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> canRequestPackageInstalls
            Manifest.permission.SYSTEM_ALERT_WINDOW -> canDrawOverlays
            else -> ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun grantRequestPackageInstallsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            openSettings(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        }
    }

    fun grantDrawOverlaysPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        }
    }

    /**
     * Starts RootActivity anew and ends this process, so the app starts again from a clean state.
     */
    fun relaunch() {
        appContext.startActivity(launchIntent)
        Process.killProcess(Process.myPid())
    }

    /**
     * Starts the app once at the given time.
     */
    fun scheduleRelaunch(dateTime: LocalDateTime) {
        AlarmManagerCompat.setExact(
            alarmManager,
            AlarmManager.RTC_WAKEUP,
            dateTime.toEpochMillis(),
            launchPendingIntent(REQUEST_RELAUNCH)
        )
    }

    /**
     * Starts the app anew every day at the given time.
     */
    fun scheduleRestart(time: LocalTime) {
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            time.nextOccurrence().toEpochMillis(),
            AlarmManager.INTERVAL_DAY,
            launchPendingIntent(REQUEST_RESTART)
        )
    }

    fun cancelScheduledRestart() {
        alarmManager.cancel(launchPendingIntent(REQUEST_RESTART))
    }

    private val alarmManager: AlarmManager
        get() = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun launchPendingIntent(requestCode: Int): PendingIntent =
        PendingIntent.getActivity(appContext, requestCode, launchIntent, pendingIntentFlags)

    private fun openSettings(action: String) {
        appContext.startActivity(
            Intent(action, Uri.parse("package:" + appContext.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun PackageManager.isDangerous(permission: String): Boolean = try {
        val info = getPermissionInfo(permission, 0)
        val protection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.protection
            else info.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE

        protection == PermissionInfo.PROTECTION_DANGEROUS
    } catch (e: PackageManager.NameNotFoundException) {
        // A permission the system does not define is never granted through the dialog.
        false
    }
}
