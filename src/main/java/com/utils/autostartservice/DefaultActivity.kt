/*
 * Base activity with helpers that start the auto-start settings flow and run DefaultService in the
 * foreground.
 */
package com.utils.autostartservice

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

open class DefaultActivity : AppCompatActivity() {

    fun checkAutostartPermission() {
        // A new manager is created on each call, so no dialog state carries over between calls.
        AutoStartManager(this).checkAutoStartPermission()
    }

    fun startForegroundService() {
        ContextCompat.startForegroundService(
            this,
            Intent(this, DefaultService::class.java)
        )
    }
}
