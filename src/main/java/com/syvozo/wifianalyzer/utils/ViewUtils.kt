package com.syvozo.wifianalyzer.utils

import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

class ViewUtils {

    /**
     * Dark status bar icons, for screens with a light background behind the status bar.
     */
    fun setLightStatusBar(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = true
    }

    /**
     * Light status bar icons, for screens with a dark background behind the status bar.
     */
    fun setDarkStatusBar(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = false
    }

    fun getStatusBarHeight(activity: Activity): Int {
        return getSystemDimension(activity, "status_bar_height")
    }

    fun getNavigationBarHeight(activity: Activity): Int {
        return getSystemDimension(activity, "navigation_bar_height")
    }

    /**
     * Reads a framework dimen by name; 0 when the system does not define it.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun getSystemDimension(activity: Activity, name: String): Int {
        val resourceId = activity.resources.getIdentifier(name, "dimen", "android")
        return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }
}
