/*
 * Foreground service that, on every start, makes sure its notification channel exists, builds a
 * notification that opens DefaultActivity when tapped, and calls startForeground. It gives no
 * binding and asks not to be restarted after being killed.
 */
package com.utils.autostartservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat

open class DefaultService : Service() {

    /**
     * Returning null means clients cannot bind to this service.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) =
        onStartCommandByDefault(intent!!, flags, startId)

    /**
     * Posts the ongoing notification and puts the service in the foreground; called from
     * onStartCommand.
     */
    fun onStartCommandByDefault(intent: Intent, flags: Int, startId: Int): Int {
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later.
        val intentMain = PendingIntent.getActivity(
            this,
            0,
            Intent(
                this, DefaultActivity::class.java
            ),
            PendingIntent.FLAG_IMMUTABLE
        )

        // This uses DefaultApp.CHANNEL_ID, which is why the channel is created below, before
        // startForeground runs.
        val notification = NotificationCompat.Builder(this, DefaultApp.CHANNEL_ID)
            .setContentTitle("AutoStartService")
            .setContentText("Status: running")
            .setSmallIcon(androidx.appcompat.R.drawable.abc_ic_menu_selectall_mtrl_alpha)
            .setContentIntent(intentMain)
            .build()

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // This uses the same id as DefaultApp's channel. Creating a channel that already exists
        // updates it rather than duplicating it.
        manager.createNotificationChannel(
            NotificationChannel(
                DefaultApp.CHANNEL_ID,
                DefaultApp.CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
        )

        // The notification id must be non-zero. The call must also come soon after
        // startForegroundService, or the system stops the app.
        startForeground(1, notification)
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
