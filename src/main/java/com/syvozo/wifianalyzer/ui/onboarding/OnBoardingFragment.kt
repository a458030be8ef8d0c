package com.syvozo.wifianalyzer.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.syvozo.wifianalyzer.R
import com.syvozo.wifianalyzer.databinding.FragmentOnBoardingBinding
import com.syvozo.wifianalyzer.utils.ViewUtils

/**
 * On boarding fragment
 *
 * Fragment for app introduction
 *
 * @property binding Fragment binding object
 * @constructor Default constructor
 */
class OnBoardingFragment : Fragment() {

    companion object {
        fun newInstance() = OnBoardingFragment()
    }

    private lateinit var binding: FragmentOnBoardingBinding
    private lateinit var viewModel: OnBoardingViewModel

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
        // Not attached here; the fragment manager inserts the returned view into the container.
        binding = FragmentOnBoardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * On view created
     *
     * Set up fragment view and discontinue showing this screen for subsequent runs
     *
     * @param view View associated with the created view object
     * @param savedInstanceState Previous data state to be restored
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init view model
        viewModel = ViewModelProvider(this)[OnBoardingViewModel::class.java]

        // Set status bar
        ViewUtils().setDarkStatusBar(requireActivity())

        // Add padding with status bar and navigation bar height
        binding.root.setPadding(
            0,
            ViewUtils().getStatusBarHeight(requireActivity()),
            0,
            ViewUtils().getNavigationBarHeight(requireActivity())
        )

        // Discontinue showing onboarding screen for subsequent app runs
        val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE) ?: return
        // The flag is cleared as soon as this screen is shown, not when the button is tapped.
        // getPreferences uses a file private to this activity, so whatever reads the flag must use
        // the same activity's preferences. apply() writes in the background.
        with(sharedPref.edit()) {
            putBoolean("first_run", false)
            apply()
        }

        // Continue scanning
        binding.scanBtn.setOnClickListener {
            // Goes on to scanning; the action must be defined from this destination in the
            // navigation graph.
            findNavController().navigate(R.id.action_onBoardingFragment_to_scanningFragment)
        }

    }

}
