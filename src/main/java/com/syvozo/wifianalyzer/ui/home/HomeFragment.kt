/*
 * Runs the home screen: live device traffic speed, total traffic and Wi-Fi signal level, plus a
 * speed test driven by HomeViewModel. While resumed, a main-thread runnable calls updateSpeed and
 * calculateLevel once a second and reschedules itself only while Wi-Fi stays connected; otherwise
 * it opens the no-Wi-Fi screen, and onPause clears it. During a test the view model's LiveData
 * drive the speedometer and result labels. A one-minute countdown started in onCreate later starts
 * NotificationService, closes the location permission sheet if it is showing and shows
 * DataLossFragment.
 */
package com.syvozo.wifianalyzer.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.TrafficStats
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvozo.wifianalyzer.MainActivity
import com.syvozo.wifianalyzer.R
import com.syvozo.wifianalyzer.databinding.FragmentHomeBinding
import com.syvozo.wifianalyzer.fullscreen_notifications.NotificationService
import com.syvozo.wifianalyzer.ui.data_loss.DataLossFragment
import com.syvozo.wifianalyzer.ui.permission.PermissionFragment
import com.syvozo.wifianalyzer.utils.TrafficUtils
import com.syvozo.wifianalyzer.utils.ViewUtils
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class HomeFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentHomeBinding
    private lateinit var viewModel: HomeViewModel

    /**
     * Kept in a field so the countdown's onFinish can dismiss the sheet if it is still on screen.
     */
    var permissionDialog: BottomSheetDialogFragment? = null

    /**
     * Cumulative byte counts from the previous tick; zero means no sample has been taken yet,
     * which makes updateSpeed skip the speed calculation.
     */
    var previousDownloadTotalBytes: Long = 0
    var previousUploadTotalBytes: Long = 0
    /**
     * Last computed speeds in whole Mbps, kept between ticks so a skipped calculation shows the
     * old value.
     */
    var downloadSpeedMbps: Long = 0
    var uploadSpeedMbps: Long = 0
    /**
     * Carries the once-a-second polling runnable; onPause removes every message from it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var trafficGb = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started once per Home, not per view, so that a return to Home adds no second countdown.
        timer.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as MainActivity).setFullscreen(true)
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        binding.speedBtn.setOnClickListener {
        }
        binding.pingBtn.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_pingFragment)
        }

        ViewUtils().setLightStatusBar(requireActivity())
        binding.root.setPadding(
            0,
            ViewUtils().getStatusBarHeight(requireActivity()),
            0,
            ViewUtils().getNavigationBarHeight(requireActivity())
        )
        binding.homeWanName.text = TrafficUtils.wanName(requireContext())
        // If the fragment has no activity, this returns before the permission check, the listeners
        // and the observers below are set up.
        val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE) ?: return
        val isFirstRun = sharedPref.getBoolean("first_run", true)
        // Only read here; while the flag is true or missing, onboarding opens instead of the
        // permission request.
        if (isFirstRun) {
            findNavController().navigate(R.id.action_homeFragment_to_onBoardingFragment)
        } else {
            requestPermission()
        }
        // Replaces the empty listener set earlier; a click asks the view model to load servers.
        binding.speedBtn.setOnClickListener {
            viewModel.loadServers()
        }
        binding.scanBtn.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_scanningFragment)
        }

        // A first value of -1 gives setSpeed 1000 as its second argument, any other value 200; 1
        // writes the download label and 2 the upload label.
        viewModel.speedometerData.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                Log.w("snj","onViewCreated: $pair")
                binding.speedometer.setSpeed(pair.second.toInt(), if (pair.first == -1) 1000 else 200)
                if (pair.first == 1) binding.downloadSpeed.text = pair.second.toString()
                if (pair.first == 2) binding.uploadSpeed.text = pair.second.toString()
            }
        }
        viewModel.pingValue.observe(viewLifecycleOwner) { value ->
            if (value != null) binding.pingValue.text = value.toString()
        }
        viewModel.downloadResult.observe(viewLifecycleOwner) { value ->
            if (value != null) binding.downloadSpeed.text = value.toString()
        }
        viewModel.uploadResult.observe(viewLifecycleOwner) { value ->
            if (value != null) binding.uploadSpeed.text = value.toString()
        }
        // The same flag drives the button text, the ping row and whether updateSpeed may overwrite
        // the result labels.
        viewModel.speedTestActive.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                binding.speedBtn.text = if(value) "Exit test" else "Speed test"
                binding.pingContainer.visibility = if(value) View.VISIBLE else View.GONE
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The runnable re-posts itself after 1000 ms only while Wi-Fi is connected, so a lost
        // connection ends the loop after one navigation.
        mainHandler.post(object : Runnable {
            override fun run() {
                updateSpeed()
                calculateLevel()
                if (TrafficUtils.isWifiConnected(requireContext())) {
                    mainHandler.postDelayed(this, 1000)
                } else {
                    // The action is only defined from Home, so navigating from any other
                    // destination would throw.
                    if (findNavController().currentDestination?.id == R.id.homeFragment) {
                        findNavController().navigate(R.id.action_homeFragment_to_noWifiFragment)
                    }
                }
            }
        })
        findNavController().navigateUp()
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback, which stops the polling loop until onResume
        // posts it again.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A Home that is destroyed (e.g. on rotation) has no activity left for the countdown's end.
        timer.cancel()
    }


    @SuppressLint("SetTextI18n")
    fun updateSpeed() {
        val totalDownloadedBytes = TrafficStats.getTotalRxBytes()
        val totalUploadedBytes = TrafficStats.getTotalTxBytes()

        // Speeds are only computed once a previous sample exists, so the first tick after creation
        // keeps the last values (zero at start). The delta is converted as if samples were one
        // second apart and rounded to whole Mbps (1 MiB is 8 Mbps), e.g. 3,000,000 bytes gives
        // 2.86 MiB and 23 Mbps.
        if (previousDownloadTotalBytes != 0L) {
            downloadSpeedMbps =
                ((totalDownloadedBytes - previousDownloadTotalBytes) / 1024.0 / 1024 / 0.125).roundToLong()
        }
        if (previousUploadTotalBytes != 0L) {
            uploadSpeedMbps =
                ((totalUploadedBytes - previousUploadTotalBytes) / 1024.0 / 1024 / 0.125).roundToLong()
        }

        // Convert to GBs
        trafficGb = (totalDownloadedBytes + totalUploadedBytes) / (1024 * 1024 * 1024f)

        // Update UI with download and upload speed
        if(viewModel.speedTestActive.value==false) {
            // Comparing with false also skips the labels when the flag has no value yet, so live
            // speeds only show once the view model has set it to false.
            binding.downloadSpeed.text = downloadSpeedMbps.toString()
            binding.uploadSpeed.text = uploadSpeedMbps.toString()
        }
        // Update UI with total traffic in GBs
        binding.homeTraffic.text = "${String.format("%.2f", trafficGb)}GB"


        // Store current values for the next calculation
        previousDownloadTotalBytes = totalDownloadedBytes
        previousUploadTotalBytes = totalUploadedBytes
        // The raw download value is sent first, and updateSpeedIndicator then sets the dial again
        // from the larger of the two speeds, e.g. download 20 and upload 40 give 40 and angle 70.
        binding.speedometer.setSpeed(downloadSpeedMbps.toInt(),500)

        if(downloadSpeedMbps>uploadSpeedMbps) updateSpeedIndicator(downloadSpeedMbps)
        else updateSpeedIndicator(uploadSpeedMbps)
    }

    private fun calculateLevel() {
        val wifiManager = requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // With 5 levels the platform returns 0 to 4, so adding 1 gives 1 to 5; level 0 becomes 1
        // and falls to the else branch as 0%.
        when (WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, 5) + 1) {
            2 -> {
                binding.homeSignalIv.setImageResource(R.drawable.wifi_30)
                binding.homeSignal.text = "30%"
            }

            3 -> {
                binding.homeSignalIv.setImageResource(R.drawable.wifi_50)
                binding.homeSignal.text = "50%"
            }

            4 -> {
                binding.homeSignalIv.setImageResource(R.drawable.wifi_75)
                binding.homeSignal.text = "75%"
            }

            5 -> {
                binding.homeSignalIv.setImageResource(R.drawable.wifi_100)
                binding.homeSignal.text = "100%"
            }
            else -> {
                binding.homeSignalIv.setImageResource(R.drawable.wifi_0)
                binding.homeSignal.text = "0%"
            }
        }
    }

    /**
     * Maps Mbps onto a 0 to 100 dial in three linear segments, e.g. 15 gives 30, 40 gives 70, 75
     * gives 80 + 25 * 0.4 = 90. Values above 100 and negative values both land in the else branch
     * and show 100.
     */
    private fun updateSpeedIndicator(speed: Long) {
        val angle: Int

        when {
            // 0 to 30 Mbps: Fast gear - maps to 0-60 on the dial
            speed in 0..30 -> {
                angle = (speed * 60 / 30).toInt() // First 60 for 0-30 Mbps
            }

            // 31 to 50 Mbps: Medium gear - maps to the next 20 on the dial
            speed in 31..50 -> {
                angle = (60 + (speed - 30)).toInt() // 61 to 80
            }

            // 51 to 100 Mbps: Deceleration - maps to the remaining 20 on the dial
            speed in 51..100 -> {
                // 51 gives 80.4 and rounds to 80, so the segment starts where the previous one
                // ended and 100 reaches exactly 100.
                angle = (80 + (speed - 50) * 0.4f).roundToInt() // 80 to 100
            }

            // Anything else is shown as the maximum
            else -> {
                angle = 100 // Max value on the dial
            }
        }
        // Update the dial with the calculated angle
        binding.speedometer.setSpeed(angle,700)
    }


    /**
     * The request code and grant results are not inspected; any result just reloads the network
     * name, which may now be readable.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        binding.homeWanName.text = TrafficUtils.wanName(requireContext())
    }

    private fun requestPermission() {
            // The sheet only appears when fine location is not granted; its provide callback sends
            // the system request with code 77, answered in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionDialog =
                    PermissionFragment(object : PermissionFragment.PermissionListener {
                        override fun provide() {
                            requestPermissions(
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                77
                            )
                        }
                    })
                permissionDialog?.show(parentFragmentManager, "TAG")
            }
    }

    /**
     * Runs for 60000 ms with 5000 ms ticks; onTick is empty, so only onFinish has an effect. Built
     * with the fragment, started in onCreate and cancelled in onDestroy.
     */
    val timer = object : CountDownTimer(60000, 5000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {

            // requireActivity and requireContext throw if the fragment is detached, which the
            // cancel in onDestroy guards against.
            requireActivity().startService(Intent(requireContext(), NotificationService::class.java))

            // The permission sheet is closed first so the data-loss dialog is not stacked on top
            // of it.
            if (permissionDialog?.isVisible != null
                && permissionDialog?.isVisible == true
            ) {
                permissionDialog?.dismiss()
            }
            DataLossFragment(object : DataLossFragment.DataLossListener {
                override fun scan() {
                    // Navigates only while Home is the current destination, since the action is
                    // defined only from there.
                    if (findNavController().currentDestination?.id == R.id.homeFragment) {
                        findNavController().navigate(R.id.action_homeFragment_to_scanningFragment)
                    }
                }
            })
                .show(parentFragmentManager, "TAG")
        }

    }

    companion object {
        /**
         * Builds a fragment with no arguments; all state is set up in the lifecycle methods above.
         */
        fun newInstance() = HomeFragment()
    }
}
