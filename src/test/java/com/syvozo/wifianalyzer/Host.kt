/*
 * Sets up, under Robolectric, what the device itself gives the app: loopback speed-test and
 * postback servers, a connected Wi-Fi network, granted location, a first-run flag and a referrer
 * service that bindService can reach. Tests call these before building an activity, because the
 * app reads this state while it is being created. startServers only touches a lazy value, so
 * repeated calls cost nothing. connectWifi and installReferrerService change shadows of the
 * current test's application. waitFor is the shared real-time polling loop for work on the app's
 * own threads.
 */
package com.syvozo.wifianalyzer

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import com.alnero.speedtest.Servers
import com.google.android.finsky.externalreferrer.GetInstallReferrerService
import com.utils.postback.InstallReferrerUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import server.PostbackServer
import server.SpeedTestServer

/** The device's part under Robolectric: what a phone has installed that the app talks to. */
object Host {

    /**
     * The lazy initializer runs on first access only, so both servers start once per JVM however
     * many tests call startServers. Callers must call it before launching an activity so the app
     * reads these addresses. The stored value is just Unit.
     */
    private val servers by lazy {
        System.setProperty(Servers.LIST_URL_PROPERTY, SpeedTestServer.start(0))
        InstallReferrerUtil.POSTBACK_URL = PostbackServer.start(0)
    }

    /** Starts the loopback speed-test and postback servers once and points the app's settings at them. */
    fun startServers() = servers

    /** A connected Wi-Fi network with this name and signal, as the app reads it. */
    fun connectWifi(app: Application, ssid: String = "HomeNet", rssi: Int = -50) {
        // One WifiInfo carries name, signal and a COMPLETED supplicant state, so code that checks
        // association progress, and not only the SSID, sees the link as up.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setRssi(rssi)
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        // Connectivity is set apart from WifiManager, so code that asks ConnectivityManager for
        // the Wi-Fi network finds it connected and available, in step with the connection info
        // above.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
    }

    /**
     * Launches MainActivity with its first_run flag at [firstRun] (null: unset), location granted or
     * not, on the Wi-Fi named [ssid] (null: none).
     */
    fun launchMain(app: Application, firstRun: Boolean? = false, location: Boolean = true, ssid: String? = "HomeNet"): ActivityController<MainActivity> {
        // Every setup step comes before buildActivity, because setup() runs create, start and
        // resume at once, and the activity reads Wi-Fi, the flag and the permission during those
        // callbacks.
        if (ssid != null) connectWifi(app, ssid)
        if (firstRun != null) {
            // commit() writes synchronously, so the flag is stored before the activity's first
            // read. A null firstRun leaves whatever was stored before.
            app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putBoolean("first_run", firstRun).commit()
        }
        if (location) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Waits up to [millis] of real time (the app's work runs on threads of its own), running [step]
     * on the main looper every 50 ms, until [done] holds; returns whether it does.
     */
    fun waitFor(millis: Long, step: () -> Unit, done: () -> Boolean): Boolean {
        // done is checked before the first sleep, so a condition that already holds returns at
        // once without running step. Otherwise each round sleeps 50 ms and then steps, so 20 000
        // ms allows about 400 rounds.
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            step()
        }
        // done is evaluated once more after the deadline, so work that finishes during the last
        // step still counts.
        return done()
    }

    /**
     * Installs the Play Store (com.android.vending, a version the installreferrer client accepts)
     * with its install-referrer service, answering with [referrer], and lets bindService reach it.
     */
    fun installReferrerService(app: Application, referrer: String) {
        val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        val component = ComponentName("com.android.vending", GetInstallReferrerService::class.java.name)
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = component.packageName
            // The client asks for 80837300 (Play Store 8.3.73) or later.
            longVersionCode = 80837300
        })
        // Registering the service and an intent filter for the bind action lets resolution of that
        // action find it in the com.android.vending package.
        packageManager.addServiceIfNotPresent(component)
        packageManager.addIntentFilterForService(component, IntentFilter(action))
        // REFERRER is static, so it must be set before the app binds. A later call replaces it for
        // every binding that follows.
        GetInstallReferrerService.REFERRER = referrer
        // Binding with exactly this intent, action plus explicit component, hands back this
        // instance's binder, so the referrer client talks to it in-process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(action).setComponent(component), component, GetInstallReferrerService()
        )
    }
}
