/*
 * Foreground service that owns one BaseNotificationHelper, built in onCreate with both of its
 * abstract hooks forwarded to this service's own abstract methods and its show events sent to
 * onNotificationShown. onCreate then goes foreground at once, using the subclass's
 * getForegroundNotification on a separate fixed channel. onDestroy unregisters the helper's
 * receiver, but this class never calls registerReceiver itself, so a subclass must do so before
 * the service is destroyed.
 */
package com.beldarex.pushmodule;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.beldarex.pushmodule.notification_data.NotificationSmall;

public abstract class BaseNotificationService extends Service {
    /**
     * Null until onCreate runs; subclasses use it to register actions and show notifications.
     */
    public BaseNotificationHelper baseNotificationHelper;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseNotificationHelper = new BaseNotificationHelper(getApplicationContext(), getChanelId(), getChanelName()) {
            @Override
            public NotificationCompat.Builder modifyBuilder(NotificationCompat.Builder notificationBuilder) {
                return modifyNotificationBuilder(notificationBuilder);
            }

            @Override
            public boolean onReceiveBroadcastAction(Intent intent) {
                return BaseNotificationService.this.onReceiveBroadcast(intent);
            }
        };
        baseNotificationHelper.setPushListener(this::onNotificationShown);
        // Runs last, so the helper and its default channel already exist when
        // getForegroundNotification is called.
        startForeground();
    }

    public abstract String getChanelName();

    public abstract String getChanelId();

    public abstract void onNotificationShown(BaseNotificationHelper.PUSH_TYPE type, int notificationId);

    public abstract NotificationCompat.Builder modifyNotificationBuilder(NotificationCompat.Builder notificationBuilder);

    public abstract NotificationSmall getForegroundNotification();

    public abstract boolean onReceiveBroadcast(Intent intent);

    @Override
    public void onDestroy() {
        super.onDestroy();
        baseNotificationHelper.unregisterReciever();
    }

    public void startForeground() {
        // Must return non-null data with a contentIntent, since both are read without checks.
        NotificationSmall notificationSmall = getForegroundNotification();
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationSmall.contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Uses its own channel "id_ch", created below, not either helper channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "id_ch")
                .setSmallIcon(android.R.drawable.ic_notification_overlay)
                .setContentTitle(notificationSmall.contentTitle)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setContentText(notificationSmall.contentText)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setWhen(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 this shows the foreground notification immediately instead of
            // letting the system delay it.
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }
        NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        // The channel is created before startForeground because posting to a channel that does not
        // exist fails.
        notificationManager.createNotificationChannel(createChannel());
        // Id 999 lies within the 1 to 999 range the helper draws ids from, so a helper
        // notification can take this id and replace this notification's content.
        startForeground(999, builder.build());
    }

    public NotificationChannel createChannel() {
        NotificationChannel notificationChannel = new NotificationChannel("id_ch", "name_ch", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("Chanel to protect your phone.");
        return notificationChannel;
    }
}
