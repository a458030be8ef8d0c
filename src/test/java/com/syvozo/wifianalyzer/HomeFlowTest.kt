package com.syvozo.wifianalyzer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.syvozo.wifianalyzer.fullscreen_notifications.AutoStartReceiver
import com.syvozo.wifianalyzer.fullscreen_notifications.NotificationService
import com.syvozo.wifianalyzer.ui.data_loss.DataLossFragment
import com.syvozo.wifianalyzer.ui.home.HomeFragment
import com.syvozo.wifianalyzer.ui.permission.PermissionFragment
import com.utils.postback.Preferences
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiManager
import java.time.Duration

/** MainActivity and its Home screen, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class HomeFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mib = 1024 * 1024

    // Neither shadow resets its static values between tests.
    @After
    fun restoreHost() {
        ShadowTrafficStats.restoreDefaults()
        ShadowWifiManager.setSignalLevelInPercent(1f)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun start(firstRun: Boolean? = false, location: Boolean = true, ssid: String = "HomeNet") =
        Host.launchMain(app, firstRun, location, ssid).get()

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment_activity_main).currentDestination!!.id
    private fun MainActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun startShowsSplashThenHomeGraphAndLoadsAds() {
        Host.installReferrerService(app, "utm_source=store")
        val activity = start()
        val content = activity.findViewById<View>(android.R.id.content)
        // The splash holds back the first draw (dispatchOnPreDraw answers "cancel") until its timer releases it.
        assertTrue(content.viewTreeObserver.dispatchOnPreDraw())
        assertTrue(shadowOf(app).getReceiversForIntent(Intent(Intent.ACTION_BOOT_COMPLETED)).any { it is AutoStartReceiver })
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        idle(10_000)
        assertFalse(content.viewTreeObserver.dispatchOnPreDraw())
        val graph = activity.findNavController(R.id.nav_host_fragment_activity_main).graph
        assertEquals(R.id.mobile_navigation, graph.id)
        assertEquals(R.id.homeFragment, graph.startDestinationId)
        assertEquals(R.id.homeFragment, activity.destination())
        assertTrue(app.getSharedPreferences(Preferences.APP_PREFERENCES, Context.MODE_PRIVATE).getBoolean(Preferences.IS_SENT, false))
        assertNotNull(activity.viewModel.interstitialAd.value)
        assertNotNull(activity.viewModel.nativeAd.value)
    }

    @Test
    fun homeShowsWifiTrafficAndSpeedsEverySecondUntilWifiGoes() {
        ShadowTrafficStats.setTotalRxBytes(1024 * mib)
        ShadowTrafficStats.setTotalTxBytes(512 * mib)
        val activity = start()
        idle(1000)
        assertEquals(R.id.homeFragment, activity.destination())
        assertNull((activity.shown() as HomeFragment).permissionDialog)
        assertTrue(activity.text(R.id.homeWanName).contains("HomeNet"))
        assertEquals("1.50GB", activity.text(R.id.homeTraffic))
        ShadowTrafficStats.setTotalRxBytes(1026 * mib)
        ShadowTrafficStats.setTotalTxBytes(513 * mib)
        idle(1000)
        assertEquals("16", activity.text(R.id.downloadSpeed))
        assertEquals("8", activity.text(R.id.uploadSpeed))
        ShadowTrafficStats.setTotalRxBytes(1026 * mib + mib / 2)
        ShadowTrafficStats.setTotalTxBytes(513 * mib + mib / 4)
        idle(1000)
        assertEquals("4", activity.text(R.id.downloadSpeed))
        assertEquals("2", activity.text(R.id.uploadSpeed))

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED
            )
        )
        idle(1000)
        assertEquals(R.id.noWifiFragment, activity.destination())
    }

    @Test
    fun signalLevelPicksPercentAndImage() {
        val activity = start()
        // Robolectric's WifiManager.calculateSignalLevel answers from this percentage, not from the rssi.
        for ((level, percent, image) in listOf(
            Triple(0f, "0%", R.drawable.wifi_0), Triple(0.25f, "30%", R.drawable.wifi_30),
            Triple(0.5f, "50%", R.drawable.wifi_50), Triple(0.75f, "75%", R.drawable.wifi_75),
            Triple(1f, "100%", R.drawable.wifi_100)
        )) {
            ShadowWifiManager.setSignalLevelInPercent(level)
            idle(1000)
            assertEquals(percent, activity.text(R.id.homeSignal))
            assertEquals(image, shadowOf(activity.findViewById<ImageView>(R.id.homeSignalIv).drawable).createdFromResId)
        }
    }

    @Test
    fun dialShowsFasterSpeedScaledPiecewise() {
        var received = mib
        var sent = mib
        ShadowTrafficStats.setTotalRxBytes(received)
        ShadowTrafficStats.setTotalTxBytes(sent)
        val activity = start()
        val dial = activity.findViewById<View>(R.id.speedometer)
        // The refresh runs each whole second from the start: each step lets one run and its 700 ms animation end.
        idle(800)
        // MiB received and sent in one second (1 MiB/s is 8 Mbps) -> value on the dial.
        for ((down, up, shown) in listOf(
            Triple(3, 0, 48), Triple(4, 0, 62), Triple(6, 1, 78), Triple(1, 7, 82), Triple(13, 0, 100), Triple(0, 0, 0)
        )) {
            received += down * mib
            sent += up * mib
            ShadowTrafficStats.setTotalRxBytes(received)
            ShadowTrafficStats.setTotalTxBytes(sent)
            idle(1000)
            var number: String? = null
            dial.draw(object : Canvas() {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                    if (number == null) number = text
                }
            })
            assertEquals("$down/$up MiB", shown.toString(), number)
        }
    }

    @Test
    fun firstRunOnboardingClearsFlagAndScans() {
        val activity = start(firstRun = null)
        idle(1000)
        assertEquals(R.id.onBoardingFragment, activity.destination())
        assertFalse(app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getBoolean("first_run", true))
        activity.shown().click(R.id.scanBtn)
        assertEquals(R.id.scanningFragment, activity.destination())
    }

    /** The user's answer to the activity's last permission request, delivered as the system delivers it. */
    private fun answer(activity: MainActivity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).internalCallDispatchActivityResult(
            "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })
        )
    }

    @Test
    fun permissionSheetGrantAsksLocationAndNameIsReadAgain() {
        val activity = start(location = false, ssid = "OldNet")
        answer(activity, PackageManager.PERMISSION_DENIED) // to POST_NOTIFICATIONS
        idle(1000)
        val sheet = (activity.shown() as HomeFragment).permissionDialog!!
        assertTrue(sheet.isVisible)
        assertTrue(activity.text(R.id.homeWanName).contains("OldNet"))
        sheet.click(R.id.grantBtn)
        idle(100)
        assertFalse(sheet.isAdded)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions)

        Host.connectWifi(app, "NewNet")
        assertTrue(activity.text(R.id.homeWanName).contains("OldNet"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        idle(100)
        assertTrue(activity.text(R.id.homeWanName).contains("NewNet"))
    }

    @Test
    fun dataLossSheetAfterSixtySecondsStartsServiceAndScans() {
        val activity = start(location = false)
        val home = activity.shown() as HomeFragment
        idle(59_000)
        assertTrue(home.permissionDialog!!.isVisible)
        assertNull(shadowOf(app).peekNextStartedService())
        idle(1000)
        assertEquals(NotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertFalse(home.permissionDialog!!.isAdded)
        val sheet = home.parentFragmentManager.fragments.filterIsInstance<DataLossFragment>().single()
        assertTrue(sheet.isVisible)
        sheet.click(R.id.scanBtn)
        assertEquals(R.id.scanningFragment, activity.destination())
    }

    @Test
    fun sheetsAreBuiltAgainWhenTheActivityIsRecreated() {
        // As on a rotation; the old Home's countdown must not reach its end without an activity.
        val controller = Host.launchMain(app, location = false)
        fun sheets() = (controller.get().shown() as HomeFragment).parentFragmentManager.fragments
        idle(1000)
        controller.recreate()
        assertTrue(sheets().any { it is PermissionFragment && it.isVisible })
        idle(60_000)
        controller.recreate()
        val restored = sheets().filterIsInstance<DataLossFragment>().single()
        assertTrue(restored.isVisible)
        // Restored without its listener, its button still closes it.
        restored.click(R.id.scanBtn)
        idle(100)
        assertFalse(restored.isAdded)
    }
}
