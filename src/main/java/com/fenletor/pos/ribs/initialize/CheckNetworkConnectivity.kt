/*
 * Reports whether the device has an active network, using the connectivity service from the
 * application context.
 */
package com.fenletor.pos.ribs.initialize

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

suspend fun InitializeInteractor.checkNetworkConnectivityWork(): Boolean = run {
    val cxt = context.applicationContext
    val conManager = cxt.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    when {
        // From API 23 a non-null active network counts as connected; older versions check the
        // deprecated network info instead.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> conManager.activeNetwork != null
        else -> conManager.activeNetworkInfo != null
    }
}
