/*
 * Base receiver whose onReceive does nothing. Subclasses can override it and call
 * startForegroundService to launch a service from a broadcast.
 */
package com.utils.autostartservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

open class DefaultBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
    }

    fun startForegroundService(context: Context?, intent: Intent?, serviceIntent: Intent) {
        // A null context means no service is started.
        context?.let {
            ContextCompat.startForegroundService(
                it,
                serviceIntent
            )
        }
    }
}
