package com.syvozo.wifianalyzer.ui.permission

import androidx.lifecycle.ViewModel

/**
 * Permission view model
 *
 * View model for granting permission
 *
 * @constructor Default constructor
 */
class PermissionViewModel : ViewModel() {
}
