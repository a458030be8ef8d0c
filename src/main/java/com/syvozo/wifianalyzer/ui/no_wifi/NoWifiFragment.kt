package com.syvozo.wifianalyzer.ui.no_wifi

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.syvozo.wifianalyzer.R
import com.syvozo.wifianalyzer.databinding.FragmentNoWifiBinding
import com.syvozo.wifianalyzer.utils.ViewUtils

/**
 * No wifi fragment
 *
 * Fragment for prompting user to turn on wifi adapter so scanning can begin
 *
 * @property binding Fragment binding object
 * @constructor Default constructor
 */
class NoWifiFragment : Fragment() {

    companion object {
        fun newInstance() = NoWifiFragment()
    }

    private lateinit var binding: FragmentNoWifiBinding
    private lateinit var viewModel: NoWifiViewModel

    /**
     * On create view
     *
     * Set ViewBinding object
     *
     * @param inflater Layout inflater
     * @param container Root layout view group
     * @param savedInstanceState Previous data state to be restored
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentNoWifiBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * On view created
     *
     * Set up fragment view
     *
     * @param view View associated with the created view object
     * @param savedInstanceState Previous data state to be restored
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init view model
        viewModel = ViewModelProvider(this)[NoWifiViewModel::class.java]

        // Set status bar
        ViewUtils().setDarkStatusBar(requireActivity())

        // Add padding with status bar and navigation bar height
        binding.root.setPadding(
            0,
            ViewUtils().getStatusBarHeight(requireActivity()),
            0,
            ViewUtils().getNavigationBarHeight(requireActivity())
        )

        // Video Ad Initialization
        val videoOptions = VideoOptions.Builder()
            .setCustomControlsRequested(true)
            .setClickToExpandRequested(true)
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        val adLoader = AdLoader.Builder(binding.root.context, getString(R.string.admob_native_id))
            .forNativeAd {
                // Runs only when a native ad loads; if loading fails, the ad view is left without
                // an ad.
                binding.adView.setNativeAd(it)
            }
            .withNativeAdOptions(adOptions)
            .build()

        // A new ad is requested each time the view is created, including when the user returns to
        // this screen.
        adLoader.loadAd(AdRequest.Builder().build())

        // Disable scan button for 5 seconds
        binding.scanBtn.alpha = 0.5f
        // The button is dimmed to half opacity and disabled so it cannot be tapped during the
        // wait.
        binding.scanBtn.isEnabled = false
        // Posted to the main looper so the view changes run on the UI thread; 5000 ms is five
        // seconds.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.scanBtn.alpha = 1f
            binding.scanBtn.isEnabled = true
        }, 5000)

        binding.scanBtn.setOnClickListener {
            // Requires this action to be defined from this destination in the navigation graph.
            findNavController().navigate(R.id.action_noWifiFragment_to_scanningFragment)
        }
    }

}
