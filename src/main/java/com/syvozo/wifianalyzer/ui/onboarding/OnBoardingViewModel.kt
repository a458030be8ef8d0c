package com.syvozo.wifianalyzer.ui.onboarding

import androidx.lifecycle.ViewModel

/**
 * On boarding view model
 *
 * View model for app introduction
 *
 * @constructor Default constructor
 */
class OnBoardingViewModel : ViewModel() {
}
