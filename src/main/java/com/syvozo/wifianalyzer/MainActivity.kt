/*
 * Hosts a screen that keeps the splash screen up for a few seconds, asks for notification
 * permission, registers a boot-completed receiver and starts install-referrer tracking. Ad loading
 * runs through MainViewModel. Once the Mobile Ads SDK finishes initializing, it posts one-shot
 * load events. The observers attached in setUp turn those events into native and interstitial ad
 * requests and write the results back into the view model's LiveData. Each resume also runs the
 * autostart permission check, which may show a custom dialog on up to four offers across launches.
 */
package com.syvozo.wifianalyzer

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.syvozo.wifianalyzer.databinding.ActivityMainBinding
import com.syvozo.wifianalyzer.fullscreen_notifications.AutoStartReceiver
import com.syvozo.wifianalyzer.utils.Event
import com.utils.autostartservice.AutoStartManager
import com.utils.postback.InstallReferrerUtil

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Decides how long the splash stays, and is cancelled from its own onTick.
     */
    var timer: CountDownTimer? = null
    private var autoStartReceiver: AutoStartReceiver? = null
    var handler: Handler? = null
    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the view model and any ads it holds survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]

        setFullscreen(true)

        val splashScreen = installSplashScreen()
        // The splash screen's keep-on-screen condition reads this flag, and the splash stays up
        // while it is true.
        var keep = true
        splashScreen.setKeepOnScreenCondition { keep }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Splash screen timer

        timer = object : CountDownTimer(20000, 5000) {
            // The span is 20000 ms with a 5000 ms interval. The first tick reports about 20000 ms
            // left and is ignored. The next, about 5 s in, reports just under 15000, so the splash
            // is released and the timer cancelled. onFinish releases it at 20 s only if the timer
            // is still running then.
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished < 15000) {
                    keep = false
                    timer?.cancel()
                }
            }

            override fun onFinish() {
                keep = false
            }
        }.start()

        initNotifications()

        // Tracking

        InstallReferrerUtil.launchInstallReferrer(this)

        // Autostart Receiver

        autoStartReceiver = AutoStartReceiver()
        registerReceiver(autoStartReceiver, IntentFilter(Intent.ACTION_BOOT_COMPLETED))

        // Observers are attached here, before the SDK initialization below can post load events.
        setUp()

        // When the SDK is ready, one load request is posted for each ad type.
        MobileAds.initialize(this) {
            viewModel.loadInterstitialAd.value = Event(true)
            viewModel.loadNativeAd.value = Event(true)
        }
    }

    private fun setUp() {
        // The let body runs only when contentIfNotHandled yields a value, so a request already
        // handled is not loaded again when the observer re-attaches.
        viewModel.loadNativeAd.observe(this) { loadRequest ->
            loadRequest.contentIfNotHandled?.let {
                val mainActivity = this@MainActivity
                // Video in the native ad starts muted, with custom controls and click-to-expand
                // requested.
                val videoOptions = VideoOptions.Builder().setCustomControlsRequested(true).setClickToExpandRequested(true).setStartMuted(true).build()
                val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                // Each loaded native ad replaces the view model's current one. No failure listener
                // is set, so a failed load leaves the previous value in place.
                AdLoader.Builder(
                    binding.root.context,
                    resources.getString(R.string.admob_native_id)
                ).forNativeAd { ad : NativeAd ->
                    mainActivity.viewModel.nativeAd.value = ad
                }
                    .withNativeAdOptions(adOptions)
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        }

        viewModel.loadInterstitialAd.observe(this) { loadRequest ->
            loadRequest.contentIfNotHandled?.let {
                val mainActivity = this@MainActivity
                val adRequest = AdRequest.Builder().build()

                InterstitialAd.load(
                    mainActivity,
                    resources.getString(R.string.admob_interstitial_id),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        // Clearing the ad on failure makes showInterstital take its no-ad branch
                        // and request a fresh load.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            mainActivity.viewModel.interstitialAd.value = null
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            mainActivity.viewModel.interstitialAd.value = interstitialAd
                        }
                    }
                )
            }
        }
    }

    /**
     * Toggles drawing past the screen and system-bar bounds. Turning it off also sets an opaque
     * white status bar, since the colour int -1 is 0xFFFFFFFF.
     */
    fun setFullscreen(isFullscreen : Boolean) {
        if (isFullscreen) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            window.statusBarColor = -1
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    // Registers AutoStartReceiver, and asks for POST_NOTIFICATIONS permission.

    private fun initNotifications() {
        // Notification permission needs a runtime request only from API 33 onward.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                    123
                )
            }
        }

        autoStartReceiver = AutoStartReceiver()
        registerReceiver(autoStartReceiver, IntentFilter(Intent.ACTION_BOOT_COMPLETED))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and the dialog code below runs only when the manager invokes this
        // listener.
        AutoStartManager(this).checkAutoStartPermissionWithCustomDialog(object : AutoStartManager.CustomDialogListener {
            override fun showAutostartManagerDialog(manager: AutoStartManager) {
                val dialog: AlertDialog = AlertDialog.Builder(this@MainActivity)
                    .setView(View.inflate(this@MainActivity, R.layout.dialog_autostart, null))
                    .setCancelable(true).create()

                // The count of dialog offers is kept in this activity's private preferences, and
                // without them the offer is abandoned.
                val sharedPref = getPreferences(Context.MODE_PRIVATE) ?: return
                val dialogCount: Int = sharedPref.getInt("dialog_count", 0)

                // The dialog is shown only while the stored count is below 4, that is, on the
                // first four offers. The count keeps growing on later offers, so a fifth offer
                // reads 4, stays hidden and stores 5.
                if (dialogCount < 4) {
                    // Clears the default dialog background so only the inflated layout is drawn.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                }

                with(sharedPref.edit()) {
                    putInt("dialog_count", dialogCount + 1)
                    apply()
                }

                // Texts are filled in after show(). Any exception from the view lookups or
                // formatting is printed and swallowed, leaving the dialog as inflated.
                try {
                    dialog.findViewById<TextView>(R.id.tv_title).text = String.format(
                        this@MainActivity.getString(R.string.protected_apps),
                        Build.MANUFACTURER
                    )
                    dialog.findViewById<TextView>(R.id.tv_details).text = String.format(
                        this@MainActivity.getString(R.string.protected_apps_details),
                        this@MainActivity.getString(R.string.app_name)
                    )
                    dialog.findViewById<TextView>(R.id.btn_go_settings).text = String.format(
                        this@MainActivity.getString(R.string.go_to_settings),
                        this@MainActivity.getString(R.string.app_name)
                    )
                    // Confirming hands off to the manager's settings action, then closes the
                    // dialog.
                    dialog.findViewById<View>(R.id.btn_go_settings)
                        .setOnClickListener { v: View? ->
                            manager.onPositiveDialogButtonClick()
                            dialog.dismiss()
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}
