package com.brivirel.device.info

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.codec.primary.AppContextHolder

/**
 * Stands in for the device-info SDK's DeviceInfo (not on any registry; written from its one caller,
 * the AM4 ReachabilityRule): whether the device can reach the network now, as the system's
 * ConnectivityManager reports the active network. The SDK modules take the application the
 * platform start keeps (AppContextHolder); before that start no network is known, so none is reachable.
 */
object DeviceInfo {

    fun isReachable(): Boolean {
        val connectivity = AppContextHolder.context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
