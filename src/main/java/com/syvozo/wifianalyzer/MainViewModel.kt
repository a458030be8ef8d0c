/*
 * Holds ad state shared with MainActivity: the currently loaded interstitial and native ads, plus
 * one-shot load requests that the activity observes and turns into SDK loads. showInterstital
 * shows a loaded interstitial. When none is ready, it reports false at once and asks for a load.
 * After the ad closes or fails to show, it clears the ad, reports the outcome and requests the
 * next load after a short pause, so an interstitial can be ready for the next call.
 */
package com.syvozo.wifianalyzer

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.syvozo.wifianalyzer.utils.Event
import java.util.Timer
import java.util.TimerTask

class MainViewModel: ViewModel() {

    /**
     * Delay in milliseconds before a new interstitial is requested after one is used or fails to
     * show.
     */
    val ADMOB_LOADING_PAUSE: Long = 3000

    /**
     * Null when no interstitial is ready. MainActivity's load callbacks set it, and it is cleared
     * here after use or failure.
     */
    val interstitialAd = MutableLiveData<InterstitialAd>()
    val nativeAd = MutableLiveData<NativeAd>()

    /**
     * Wrapped in an event so the observer loads each posted request once.
     */
    val loadInterstitialAd = MutableLiveData<Event<Boolean>>()
    val loadNativeAd = MutableLiveData<Event<Boolean>>()

    /**
     * The callback receives true only after an ad was shown and then dismissed, and false in every
     * other outcome.
     */
    fun showInterstital(activity: Activity, onAdDismissed: (Boolean) -> Unit) {
        if (interstitialAd.value != null) {
            interstitialAd.value?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAd.value = null
                    onAdDismissed(false)
                    // TimerTask runs off the main thread, hence postValue rather than value. The
                    // timer is cancelled once its one task has run, so its thread ends.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            loadInterstitialAd.postValue(Event(true))
                            timer.cancel()
                        }
                    }, ADMOB_LOADING_PAUSE)                }

                override fun onAdShowedFullScreenContent() {                 }

                // Does the same clearing and delayed reload as the failure path, but reports true.
                override fun onAdDismissedFullScreenContent() {
                    interstitialAd.value = null
                    onAdDismissed(true)
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            loadInterstitialAd.postValue(Event(true))
                            timer.cancel()
                        }
                    }, ADMOB_LOADING_PAUSE)
                }
                override fun onAdImpression() {  }

                override fun onAdClicked() { }
            }
        }

        // The content callback is installed above before show() so that dismissal and failure are
        // observed.
        if (interstitialAd.value != null) {
            interstitialAd.value?.show(activity)
        } else {
            // With no ad ready, the caller proceeds at once and a load is requested without the
            // pause.
            onAdDismissed(false)
            loadInterstitialAd.value = Event(true)
        }
    }
}
