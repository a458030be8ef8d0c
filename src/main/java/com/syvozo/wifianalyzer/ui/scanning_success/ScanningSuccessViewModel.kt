/*
 * Empty ViewModel scoped to ScanningSuccessFragment that holds no state.
 */
package com.syvozo.wifianalyzer.ui.scanning_success

import androidx.lifecycle.ViewModel

class ScanningSuccessViewModel : ViewModel() {
}
