/*
 * Empty ViewModel that ScanningFragment obtains for itself; it holds no state.
 */
package com.syvozo.wifianalyzer.ui.scanning

import androidx.lifecycle.ViewModel

class ScanningViewModel : ViewModel() {

}
