/*
 * Watches device connectivity and reports the active network to a listener as a Network value. A
 * broadcast receiver, registered while the interactor is active, pushes a marker into a conflated
 * channel. One coroutine on RxJava's computation pool drains that channel and, for each marker it
 * takes, re-reads the active network and calls the listener. Because the channel is conflated, a
 * burst of broadcasts that arrives during a check produces at most one further check.
 */
package com.fenletor.pos.ribs.network_monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import com.uber.rib.core.Bundle
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.Interactor
import io.reactivex.schedulers.Schedulers
import java.net.Inet4Address
import java.net.NetworkInterface
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asCoroutineDispatcher

@Suppress("DEPRECATION")
class NetworkMonitorInteractor : Interactor<EmptyPresenter, NetworkMonitorRouter>(), CoroutineScope {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var listener: Listener

    /**
     * The dispatcher wraps Schedulers.computation(), so the launched loop, checkActiveNetwork and
     * the listener callback run on computation threads, not the main thread. cancel() in
     * willResignActive cancels this job.
     */
    override val coroutineContext: CoroutineContext = run {
        val job = SupervisorJob()

        val scheduler = Schedulers.computation()
        job + scheduler.asCoroutineDispatcher()
    }

    private val networkChangeReceiver = NetworkChangeReceiver()
    /**
     * Holds at most one unread element, and a new send replaces it, so many broadcasts before the
     * loop reads become a single check.
     */
    private val events = Channel<Notification>(Channel.CONFLATED)

    /**
     * Maps a frequency in MHz to a channel number. It is assigned at the start of the coroutine,
     * before the loop that calls checkActiveNetwork, so it is set before any read.
     */
    private lateinit var frequencyMap: Map<Int, Int>

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        val intentFilter = IntentFilter()
        @Suppress("DEPRECATION")
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on the application context, so unregistering must use that same context.
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so
        // activation and resignation must alternate.
        context.applicationContext.registerReceiver(networkChangeReceiver, intentFilter)

        // withIndex pairs each frequency with its 0-based index, associateBy keys them by index+1,
        // and the map step flips each pair to frequency-to-channel. So 2412 maps to 1, 2437 to 6
        // and 2484 to 14.
        launch {
            // 2.4 GHz frequency (MHz) to channel number
            frequencyMap = arrayOf(
                2412,
                2417,
                2422,
                2427,
                2432,
                2437,
                2442,
                2447,
                2452,
                2457,
                2462,
                2467,
                2472,
                2484
            ).withIndex().associateBy { it.index + 1 }.map { it.value.value to it.key }.toMap()

            // handle all events in a single loop
            for (event in events) {
                checkActiveNetwork()
            }
        }
    }

    override fun willResignActive() {
        super.willResignActive()

        context.applicationContext.unregisterReceiver(networkChangeReceiver)
        // The receiver is removed first, then cancel() cancels the job, which ends the for loop
        // over events.
        cancel()
    }

    private fun checkActiveNetwork() {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        val networkType: NetworkType?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            if (null == activeNetwork) {
                networkType = null
            } else {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities == null) {
                    networkType = null
                } else {
                    // when (true) takes the first true branch, so a network with several
                    // transports ranks Ethernet, then Wifi, then Cellular, then Bluetooth. For
                    // example, one reporting both Wifi and Cellular counts as Wifi.
                    networkType = when (true) {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.Ethernet
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.Cellular
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.Bluetooth
                        else -> null
                    }
                    // Connected here means the network declares the internet capability; an
                    // unrecognised transport is never connected.
                    isConnected =
                        if (networkType == null) false else networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (null == activeNetworkInfo) {
                networkType = null
            } else {
                networkType = when (activeNetworkInfo.type) {
                    ConnectivityManager.TYPE_ETHERNET -> NetworkType.Ethernet
                    ConnectivityManager.TYPE_WIFI -> NetworkType.Wifi
                    ConnectivityManager.TYPE_MOBILE -> NetworkType.Cellular
                    ConnectivityManager.TYPE_BLUETOOTH -> NetworkType.Bluetooth
                    else -> null
                }
                // On older releases, connected requires the network to be both available and
                // connected.
                isConnected = when (networkType) {
                    null -> false
                    else -> activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected
                }
            }
        }

        val network: Network

        when (networkType) {
            NetworkType.Wifi -> {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // SSID, RSSI and BSSID come from WifiManager's current connection, not from the
                // active network object read above.
                val wifiInfo = wifiManager.connectionInfo
                // Drops the surrounding quotes, if any: "Shop" becomes Shop.
                val ssid = wifiInfo.ssid.removeSurrounding("\"")
                // With 5 levels the result is 0 to 4.
                val signalLevel = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
                // Uses the scan result with the same BSSID as the connection. If there is none, or
                // its frequency is missing from frequencyMap, the channel is -1. For example, a
                // matching result at 2437 gives 6.
                val channel =
                    wifiManager.scanResults.find { it.BSSID == wifiInfo.bssid }?.let { frequencyMap[it.frequency] ?: -1 }
                        ?: -1
                // wifiInfo.ipAddress is an int, and formatIpAddress turns it into dotted IPv4
                // text.
                val ip = Formatter.formatIpAddress(wifiInfo.ipAddress)

                network = Network.Wifi(
                    ssid = ssid,
                    signalLevel = signalLevel,
                    channel = channel,
                    isConnected = isConnected,
                    ip = ip
                )
            }
            null -> network = Network.None
            else -> {
                // last non-loopback IPv4 address over all interfaces
                var ipAddress: String? = null
                try {
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    while (interfaces.hasMoreElements()) {
                        val networkInterface = interfaces.nextElement()
                        val enumIpAddr = networkInterface.inetAddresses
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement()
                            // Each match overwrites the previous one, which is why the last
                            // address wins; ipAddress stays null if none matches.
                            if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                ipAddress = inetAddress.hostAddress.toString()
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // keep whatever address was found so far
                }
                // Ethernet, Cellular and Bluetooth all get the address from the interface scan,
                // which is not tied to the active network's interface.
                network = when (networkType) {
                    NetworkType.Ethernet -> Network.Ethernet(
                        isConnected = isConnected,
                        ip = ipAddress
                    )
                    NetworkType.Cellular -> Network.Cellular(
                        isConnected = isConnected,
                        ip = ipAddress
                    )
                    NetworkType.Bluetooth -> Network.Bluetooth(
                        isConnected = isConnected,
                        ip = ipAddress
                    )
                    else -> Network.None
                }
            }
        }

        // Called after every check, even when the result equals the previous one, and always from
        // a computation thread.
        listener.onActiveNetworkStatusChanged(network)
    }

    /**
     * Inner so that it can reach the interactor's events channel.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Runs on the main thread. trySend never suspends, and repeated calls merge into one
            // pending event.
            events.trySend(Notification.NetworkStatusChanged)
        }
    }

    /**
     * Implemented by the parent and supplied through ParentComponent.networkMonitorListener().
     */
    interface Listener {
        fun onActiveNetworkStatusChanged(network: Network)
    }

    /**
     * Used only to choose which Network subtype to build.
     */
    private enum class NetworkType {
        Ethernet,
        Wifi,
        Cellular,
        Bluetooth
    }

    /**
     * The loop ignores the value it receives; only its arrival triggers a check.
     */
    private enum class Notification {
        NetworkStatusChanged
    }
}
