/*
 * An empty view model with no state or behavior of its own.
 */
package com.syvozo.wifianalyzer.ui.data_loss

import androidx.lifecycle.ViewModel

class DataLossViewModel : ViewModel()
