/*
 * Reads the current Wi-Fi state through the system WifiManager and ConnectivityManager services,
 * giving the connected network's SSID and whether Wi-Fi is connected.
 */
package com.syvozo.wifianalyzer.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager

class TrafficUtils {

    companion object {

        fun wanName(context: Context): String {
            var ssid = ""
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiManager.connectionInfo

            // The SSID is read only once the supplicant reports COMPLETED, and in any other state
            // the empty string is returned.
            if (connectionInfo.supplicantState == SupplicantState.COMPLETED) {
                ssid = connectionInfo.ssid
            }
            return ssid
        }

        fun isWifiConnected(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // getNetworkInfo returns null when the Wi-Fi network type is not supported, which is
            // reported here as not connected.
            return mWifi?.isConnected ?: false
        }

    }

}
