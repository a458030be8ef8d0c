/*
 * Starts NotificationService from any broadcast this receiver gets: after the base receiver's
 * handling, it passes the received intent and an intent for the service to the inherited
 * startForegroundService.
 */
package com.syvozo.wifianalyzer.fullscreen_notifications;

import android.content.Context;
import android.content.Intent;

import com.utils.autostartservice.DefaultBroadcastReceiver;

public class AutoStartReceiver extends DefaultBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intent serviceIntent = new Intent(context, NotificationService.class);
        startForegroundService(context, intent, serviceIntent);
    }
}
