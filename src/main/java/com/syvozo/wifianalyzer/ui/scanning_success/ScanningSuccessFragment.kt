/*
 * Shows the screen that follows a successful scan. It inflates its binding in onCreateView, which
 * must run before onViewCreated uses it. It then makes the status bar light and pads the layout
 * above the navigation bar. Three buttons lead either back or to the ping screen. The ad view is
 * filled from the native ad LiveData of the activity-scoped MainViewModel.
 */
package com.syvozo.wifianalyzer.ui.scanning_success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.syvozo.wifianalyzer.MainViewModel
import com.syvozo.wifianalyzer.R
import com.syvozo.wifianalyzer.databinding.FragmentScanningSuccessBinding
import com.syvozo.wifianalyzer.utils.ViewUtils

class ScanningSuccessFragment : Fragment() {

  private lateinit var binding: FragmentScanningSuccessBinding

  private lateinit var viewModel: ScanningSuccessViewModel
  private lateinit var mainViewModel: MainViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The layout is inflated without attaching it to the container, because the fragment manager
    // adds the returned root itself.
    binding = FragmentScanningSuccessBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // MainViewModel is the activity's, which holds the native ad that MainActivity loads.
    viewModel = ViewModelProvider(this)[ScanningSuccessViewModel::class.java]
    mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

    ViewUtils().setLightStatusBar(requireActivity())
    // Bottom padding equal to the navigation bar height keeps the content from sitting under that
    // bar, while the other three sides get zero padding.
    binding.successContainer.setPadding(0, 0, 0, ViewUtils().getNavigationBarHeight(requireActivity()))

    binding.okBtn.setOnClickListener {
      // Popping the back stack returns to whichever screen opened this one.
      findNavController().popBackStack()
    }

    binding.speedBtn.setOnClickListener {
      // This button does the same as the OK button and only pops the back stack.
      findNavController().popBackStack()
    }

    binding.pingBtn.setOnClickListener {
      findNavController().navigate(R.id.action_scanningSuccessFragment_to_pingFragment)
    }

    val nativeAd = mainViewModel.nativeAd
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so the
    // binding is not touched after that. A null value leaves the ad view unchanged.
    nativeAd.observe(viewLifecycleOwner) { nativeAd ->
      if (nativeAd != null) {
        binding.adView.setNativeAd(nativeAd)
      }
    }

  }

  companion object {
    fun newInstance() = ScanningSuccessFragment()
  }

}
