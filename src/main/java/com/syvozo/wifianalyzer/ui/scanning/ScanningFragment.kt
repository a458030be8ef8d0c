/*
 * Runs a timed scanning screen: a label cycles through three scan steps with icons while a 20 s
 * countdown waits for an interstitial ad from the activity-scoped MainViewModel, shows it, then
 * navigates on. The animations chain through end actions (slideUp, slideDown, changeView, slideUp
 * again) until onPause sets stopAnimation, and onResume restarts both the loop and the timer. The
 * ad callback calls goNext, which opens the success screen only when Wi-Fi is connected and this
 * fragment is still the current destination; otherwise it opens the no-Wi-Fi screen.
 */
package com.syvozo.wifianalyzer.ui.scanning

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.syvozo.wifianalyzer.MainViewModel
import com.syvozo.wifianalyzer.R
import com.syvozo.wifianalyzer.databinding.FragmentScanningBinding
import com.syvozo.wifianalyzer.utils.TrafficUtils
import com.syvozo.wifianalyzer.utils.ViewUtils

class ScanningFragment : Fragment() {

    companion object {
        fun newInstance() = ScanningFragment()
    }

    private lateinit var viewModel: ScanningViewModel
    private lateinit var mainViewModel: MainViewModel
    private lateinit var binding: FragmentScanningBinding
    
    private var timer :CountDownTimer? = null

    private var isAdsReady = false
    /**
     * Index of the next label changeView shows; it runs 0, 1, 2 and wraps back to 0.
     */
    private var objCount = 0
    /**
     * Set in onPause and cleared in onResume; slideDown reads it to end the animation loop.
     */
    private var stopAnimation = false


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = FragmentScanningBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ScanningViewModel::class.java)
        // Scoped to the activity, so this fragment reads the same interstitialAd as other
        // fragments of that activity.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        findNavController().enableOnBackPressed(false)

        ViewUtils().setDarkStatusBar(requireActivity())

        // Padding equal to the system bar heights keeps the content clear of the status and
        // navigation bars.
        binding.root.setPadding(
            0,
            ViewUtils().getStatusBarHeight(requireActivity()),
            0,
            ViewUtils().getNavigationBarHeight(requireActivity())
        )


        // A name containing angle brackets is not displayed; the app name is used in its place.
        TrafficUtils.wanName(requireContext()).also {
            if (it.contains("<") || it.contains(">"))
                binding.wan.text = getString(R.string.app_name)
            else
                binding.wan.text = it
        }

        // Sets the first label before the first slide-up, so the first rise already shows step
        // one's text and icon.
        changeView()
        slideUp()

        // Shows the interstitial as soon as it is loaded (after the first tick) or when time runs out, then moves on
        timer = object : CountDownTimer(20 * 1000, 5 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick fires at start with about 20 s remaining, so this check keeps an
                // ad that is ready from the start from showing at that moment.
                if (mainViewModel.interstitialAd.value != null && millisUntilFinished < 15 * 1000) {
                    mainViewModel.showInterstital(requireActivity()) {
                        goNext()
                    }
                    // Cancelling stops later ticks and onFinish, so the ad is not shown a second
                    // time by onFinish.
                    timer?.cancel()
                }
            }

            override fun onFinish() {
                mainViewModel.showInterstital(requireActivity()){
                    goNext()
                }

            }
        }
    }


    fun goNext() {
        if (TrafficUtils.isWifiConnected(requireContext()) &&
            findNavController().currentDestination?.id == R.id.scanningFragment
        ) {
            findNavController().navigate(R.id.action_scanningFragment_to_scanningSuccessFragment)
        } else {
            findNavController().navigate(R.id.action_scanningFragment_to_noWifiFragment)
        }
    }
    
    private fun slideUp() {
        // Starts 400 px below and invisible, then rises and fades in over 600 ms after a 500 ms
        // delay; one full up-down cycle takes 500 + 600 + 1000 + 600 = 2700 ms.
        binding.scanObjView.alpha = 0f
        binding.scanObjView.translationY = 400f

        binding.scanObjView.animate().apply {
            translationY(0f)
            alpha(1f)
            duration = 600L
            startDelay = 500L
            withEndAction {
                slideDown()
            }
            start()
        }
    }

    private fun slideDown() {
        binding.scanObjView.alpha = 1f
        binding.scanObjView.translationY = 0f

        binding.scanObjView.animate().apply {
            translationY(-300f)
            alpha(0f)
            duration = 600L
            startDelay = 1000L
            withEndAction {
                // The next label is swapped in while the view is invisible, just before it slides
                // up again.
                if (!stopAnimation) {
                    changeView()
                    slideUp()
                }
            }
            start()
        }
    }
    
    override fun onPause() {
        super.onPause()
        // Cancelling here means no ad or navigation can start while the fragment is not resumed.
        timer?.cancel()
        stopAnimation = true
    }


    override fun onResume() {
        super.onResume()
        // Each start queues a tick chain of its own, so the timer is started only here (onPause
        // cancels it): every resume, the first one included, waits the full 20 s again.
        timer?.start()
        // A pause ends the label loop at its next slide-down; a new slide-up starts it again (and
        // replaces a slide still running).
        if (stopAnimation) slideUp()
        stopAnimation = false
    }

    private fun changeView() {
        // Exceptions raised here, for example by getString when the fragment is no longer
        // attached, are printed and not rethrown.
        try {
            when (objCount) {
                0 -> {
                    binding.scanObjView.text =
                        getString(R.string.scan_action1)
                    binding.scanObjView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_security,
                        0,
                        0,
                        0
                    )
                }

                1 -> {
                    binding.scanObjView.text =
                        getString(R.string.scan_action2)
                    binding.scanObjView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_settings,
                        0,
                        0,
                        0
                    )
                }

                2 -> {
                    binding.scanObjView.text =
                        getString(R.string.scan_action3)
                    binding.scanObjView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_leaks,
                        0,
                        0,
                        0
                    )
                }
            }
            // Example: showing step three (objCount 2) raises it to 3, which wraps to 0 for the
            // next call.
            objCount++
            if (objCount > 2) {
                objCount = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
