/*
 * Drives MainActivity's scan screens through Navigation with the choreographer paused. Animations,
 * the timer-driven interstitial and screen changes therefore move only when idle advances the main
 * looper clock. Each test launches past the first run with location granted. It then reads the
 * current destination id and the MainViewModel's interstitial, native ad and load-request
 * LiveData. Work on the app's own threads, such as the Timer reload, is awaited in real time while
 * frames keep stepping. The last test uses MainViewModel alone on a bare Activity to check
 * showInterstital.
 */
package com.syvozo.wifianalyzer

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.navigation.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** The scan and what follows it and the interstitial rule they rest on. */
@RunWith(RobolectricTestRunner::class)
class ScanFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by start(), which every helper that reads views needs to have run first.
     */
    private lateinit var activity: MainActivity

    // With the choreographer paused, frames (and the posts a layout pass holds back) come only as the
    // clock moves, so time goes on one frame (16 ms) at a time.
    private fun idle(millis: Long = 100) = repeat(((millis + 15) / 16).toInt()) {
        // Rounds up to whole frames: 100 ms gives (100+15)/16 = 7 steps, or 112 ms, and 20 ms
        // gives 2 steps, or 32 ms. Zero runs nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun text(card: View, id: Int) = card.findViewById<TextView>(id).text.toString()

    /**
     * Null when there is no current destination, which then fails any equality check against an
     * id.
     */
    private fun shown() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    private fun click(id: Int) {
        view<View>(id).performClick()
        // 100 ms of frames after each click lets the navigation transaction and fragment views
        // settle.
        idle()
    }

    /** The app past its first run, location granted, Wi-Fi on or off; the ads SDK has loaded its ads. */
    private fun start(wifi: Boolean = true) {
        // Frames (the endless Lottie loop) then wait for idleFor instead of moving the clock themselves.
        ShadowChoreographer.setPaused(true)
        // A null ssid skips connectWifi entirely, so no Wi-Fi info is set and the app opens on the
        // no-Wi-Fi screen.
        activity = Host.launchMain(app, ssid = if (wifi) "HomeNet" else null).get()
        idle()
    }

    /** The reload runs on a java.util.Timer thread. */
    private fun waitFor(condition: () -> Boolean) = Host.waitFor(20_000, { idle(20) }, condition)

    @Test
    fun scanAnimatesThenShowsInterstitialThenSuccessOrNoWifi() {
        start()
        // Captured before the scan, because the view model clears this value once the ad has been
        // shown.
        val interstitial = activity.viewModel.interstitialAd.value
        assertNotNull(interstitial)
        click(R.id.scanBtn)
        assertEquals(R.id.scanningFragment, shown())
        val animation = view<LottieAnimationView>(R.id.animation_view)
        // Lottie loads its composition off the main thread, so this waits in real time.
        assertTrue(waitFor { animation.composition != null })
        val label = view<TextView>(R.id.scanObjView)
        assertEquals(app.getString(R.string.scan_action1), label.text.toString())
        // One rise and fall of the label takes 2.7 s and some frames.
        idle(3500)
        assertEquals(app.getString(R.string.scan_action2), label.text.toString())
        // About 11 s of frames after the click is enough for the timer to show the ad and for the
        // dismissal to move on.
        idle(7500)
        // A tick of the timer showed the interstitial; its dismissal led on with Wi-Fi on.
        assertEquals(R.id.scanningSuccessFragment, shown())
        assertNotNull(interstitial!!.fullScreenContentCallback)
        assertNull(activity.viewModel.interstitialAd.value)
        click(R.id.okBtn)
        assertEquals(R.id.homeFragment, shown())

        // Wi-Fi lost during the next scan (with the reloaded interstitial).
        assertTrue(waitFor { activity.viewModel.interstitialAd.value != null })
        click(R.id.scanBtn)
        // Switching the Wi-Fi network info to DISCONNECTED after the scan starts makes the end of
        // the scan choose the no-Wi-Fi screen.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED
            )
        )
        idle(11_000)
        assertEquals(R.id.noWifiFragment, shown())
    }

    @Test
    fun scanWithoutInterstitialGoesOnOnceWhenTimeRunsOut() {
        start()
        // As MainActivity leaves it when the interstitial fails to load.
        activity.viewModel.interstitialAd.value = null
        click(R.id.scanBtn)
        // Each timer tick finds no ad, so only the time limit can end the scan, and 21 s of frames
        // covers it.
        idle(21_000)
        assertEquals(R.id.scanningSuccessFragment, shown())
    }

    @Test
    fun scanSuccessPingAndSpeedButtonsAndNativeAd() {
        start()
        click(R.id.scanBtn)
        idle(11_000)
        assertEquals(R.id.scanningSuccessFragment, shown())
        assertEquals(activity.viewModel.nativeAd.value!!.headline, text(view(R.id.adView), R.id.primary))
        click(R.id.pingBtn)
        assertEquals(R.id.pingFragment, shown())
        click(R.id.backBtn)
        assertEquals(R.id.scanningSuccessFragment, shown())
        // OK goes back the same way in the scan test.
        click(R.id.speedBtn)
        assertEquals(R.id.homeFragment, shown())
    }

    @Test
    fun noWifiScanButtonWaitsFiveSecondsThenOpensScan() {
        start(wifi = false)
        assertEquals(R.id.noWifiFragment, shown())
        // Shown at 0.1 s or the first frame after it: still dimmed and disabled at 5 s, enabled at 5.2 s.
        idle(4800)
        val scan = view<View>(R.id.scanBtn)
        // 4.8 s of frames plus the 112 ms from start() keeps the button at half alpha and
        // disabled.
        assertEquals(0.5f, scan.alpha)
        assertFalse(scan.isEnabled)
        val ad = activity.viewModel.nativeAd.value!!
        val card = view<View>(R.id.adView)
        assertEquals(ad.headline, text(card, R.id.primary))
        assertEquals(ad.body, text(card, R.id.body))
        assertEquals(ad.callToAction, text(card, R.id.actionButton))
        // 200 ms rounds up to 13 frames, 208 ms, which reaches past 5.2 s.
        idle(200)
        assertEquals(1f, scan.alpha)
        assertTrue(scan.isEnabled)
        click(R.id.scanBtn)
        assertEquals(R.id.scanningFragment, shown())
    }

    @Test
    fun interstitialReloadsAfterScanAndNativeAdFillsCard() {
        start()
        val viewModel = activity.viewModel
        // Kept as an object so the check below tells a new request apart by identity, not by
        // content.
        val firstRequest = viewModel.loadInterstitialAd.value
        click(R.id.scanBtn)
        idle(11_000)
        assertEquals(R.id.scanningSuccessFragment, shown())
        // A reload needs both a new request object and a newly loaded ad, and both arrive from
        // other threads.
        assertTrue(waitFor { viewModel.loadInterstitialAd.value !== firstRequest && viewModel.interstitialAd.value != null })

        val ad = viewModel.nativeAd.value!!
        val card = view<View>(R.id.adView)
        assertEquals(ad.headline, text(card, R.id.primary))
        assertEquals(ad.body, text(card, R.id.body))
        assertEquals(ad.callToAction, text(card, R.id.actionButton))
        // A delta of 0 requires the star rating to match exactly once converted to float.
        assertEquals(ad.starRating!!.toFloat(), card.findViewById<RatingBar>(R.id.rating_bar).rating, 0f)
    }

    @Test
    fun showInterstitalReportsDismissalOrMissingAdAndRequestsLoads() {
        // The view model is built directly and shown on a bare Activity, so no MainActivity code
        // reacts to its LiveData.
        val viewModel = MainViewModel()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        InterstitialAd.load(app, "unit", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                viewModel.interstitialAd.value = interstitialAd
            }
        })
        idle()
        val results = mutableListOf<Boolean>()
        viewModel.showInterstital(host) { results += it }
        // The result is not reported synchronously; it arrives once the looper runs the dismissal.
        assertEquals(emptyList<Boolean>(), results)
        idle()
        val dismissed = System.currentTimeMillis()
        assertEquals(listOf(true), results)
        assertNull(viewModel.interstitialAd.value)
        // Dismissal clears both values. A new request appears only later, at least 2.9 s of real
        // time afterwards.
        assertNull(viewModel.loadInterstitialAd.value)
        assertTrue(waitFor { viewModel.loadInterstitialAd.value != null })
        assertTrue(System.currentTimeMillis() - dismissed >= 2900)
        // contentIfNotHandled gives true once and marks the event handled, so a second true below
        // must come from a new request.
        assertEquals(true, viewModel.loadInterstitialAd.value!!.contentIfNotHandled)

        // No ad: false at once, and a fresh request (the last one was taken above).
        viewModel.showInterstital(host) { results += it }
        // With no ad, the callback gets false at once, without any looper run.
        assertEquals(listOf(true, false), results)
        assertEquals(true, viewModel.loadInterstitialAd.value!!.contentIfNotHandled)
    }
}
