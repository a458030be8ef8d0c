/*
 * Base Application that registers minimum-importance notification channels. NotificationChannel
 * requires API 26 or later.
 */
package com.utils.autostartservice

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager

open class DefaultApp : Application() {
    companion object {
        const val CHANNEL_ID = "default_chanel_id"
        const val CHANNEL_NAME = "default_chanel_name"
    }

    /**
     * DefaultService posts to CHANNEL_ID, so calling this early makes the channel exist before the
     * service starts.
     */
    fun createDefaultNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_MIN,
        )
        val manager = getSystemService(NotificationManager::class.java) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    /**
     * Works the same way with a caller-chosen id and name. Reusing an existing id updates that
     * channel instead of adding another.
     */
    fun createNotificationChannel(channelId: String, channelName: String) {
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_MIN,
        )
        val manager = getSystemService(NotificationManager::class.java) as NotificationManager
        manager.createNotificationChannel(channel)
    }

}
