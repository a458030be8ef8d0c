package com.syvozo.wifianalyzer.ui.no_wifi

import androidx.lifecycle.ViewModel

/**
 * No wifi view model
 *
 * View model for guiding user to turn on wifi adapter before continuing
 *
 * @constructor Default constructor
 */
class NoWifiViewModel : ViewModel() {
}
