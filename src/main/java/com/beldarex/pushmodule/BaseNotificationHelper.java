/*
 * Builds and posts three kinds of notification (plain, full-screen, custom layout) and holds them
 * back while the screen is off until the user unlocks the device. A subclass supplies
 * modifyBuilder, which has the last say on every builder the helper posts, and
 * onReceiveBroadcastAction, which sees every broadcast before the built-in handling. Delayed shows
 * store one pending notification in a shared field and set an exact alarm. The alarm's broadcast,
 * caught by the receiver from registerReceiver, later shows whatever that field holds. Screen-off
 * and user-present broadcasts switch isUserPresent, which each show method checks before posting,
 * so registerReceiver must run before alarms or presence changes have any effect.
 */
package com.beldarex.pushmodule;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.beldarex.pushmodule.notification_data.NotificationBig;
import com.beldarex.pushmodule.notification_data.NotificationCustom;
import com.beldarex.pushmodule.notification_data.NotificationSmall;

import java.util.concurrent.ThreadLocalRandom;

public abstract class BaseNotificationHelper {
    public static final String TAG = "BaseNotificationHelper";

    /**
     * Two channels exist: the default one made in the constructor, and a sound channel (the id
     * plus "_sound") made by setCustomNotificationSound; builders switch to the second once
     * customSoundUri is set.
     */
    public final String channelId;
    public final String channelName;
    public final String channelIdCustomSound;
    public final String channelNameCustomSound;

    public static final String NOTIFICATION_ID = "notificationId";
    public static final String TYPE = "type";

    private NotificationCompat.Builder notificationBuilder;
    private BaseBroadcastReceiver baseBroadcastReceiver;
    /**
     * Cleared by ACTION_SCREEN_OFF and set by ACTION_USER_PRESENT; while false, each show method
     * stores its data in delayedNotification instead of posting.
     */
    boolean isUserPresent = true;
    /**
     * Starts true, is set by showDelayedPush when it cannot show, and is cleared after each show;
     * an unlock calls showDelayedPush only while this is true.
     */
    boolean isWaitingToShow = true;
    /**
     * Holds one pending notification at a time, so a later delayed or deferred show overwrites it;
     * its runtime type picks the show method in showDelayedPush.
     */
    private NotificationSmall delayedNotification;
    private final Context context;
    /**
     * Null until setCustomNotificationSound runs; whether it is null alone decides which channel
     * new builders use.
     */
    private Uri customSoundUri;

    /**
     * One fixed alarm action per kind; registerReceiver always adds all three to its filter.
     */
    public static final String ACTION_BIG_PUSH = "ACTION.BIG.PUSH.WIFI";
    public static final String ACTION_SMALL_PUSH = "ACTION.SMALL.PUSH.WIFI";
    public static final String ACTION_CUSTOM_PUSH = "ACTION.CUSTOM.PUSH.WIFI";
    private PushListener pushListener;

    public BaseNotificationHelper(Context context, String chanelId, String chanelName) {
        this.context = context;
        this.channelId = chanelId;
        this.channelName = chanelName;
        this.channelIdCustomSound = chanelId + "_sound";
        this.channelNameCustomSound = chanelName + "_sound";
        createNotificationChanel();
    }


    /**
     * Actions from the array reach only onReceiveBroadcastAction, while the presence and push
     * actions added below also drive the switch in onReceiveBroadcast; the array must be non-null,
     * so pass an empty one for no extra actions.
     */
    public void registerReceiver(String[] actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(ACTION_BIG_PUSH);
        intentFilter.addAction(ACTION_SMALL_PUSH);
        intentFilter.addAction(ACTION_CUSTOM_PUSH);

        // The same receiver object is registered under both filters, so one unregisterReceiver
        // call on it removes both registrations.
        baseBroadcastReceiver = new BaseBroadcastReceiver();
        baseBroadcastReceiver.setOnReceiveListener(this::onReceiveBroadcast);

        ContextCompat.registerReceiver(context.getApplicationContext(), baseBroadcastReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Package broadcasts carry package: data, which only a filter with that scheme matches.
        IntentFilter packageFilter = new IntentFilter(intentFilter);
        packageFilter.addDataScheme("package");
        ContextCompat.registerReceiver(context.getApplicationContext(), baseBroadcastReceiver, packageFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterReciever() {
        // Requires registerReceiver to have run first, since baseBroadcastReceiver is only
        // assigned there.
        context.getApplicationContext().unregisterReceiver(baseBroadcastReceiver);
    }


    /**
     * Runs when an alarm broadcast arrives, and on unlock while isWaitingToShow is set. If the
     * user is away it only sets isWaitingToShow so the next unlock retries; if nothing is pending
     * and the user is present it does nothing.
     */
    public void showDelayedPush() {
        if (!isUserPresent || delayedNotification != null) {
            isWaitingToShow = true;
        }
        if (isUserPresent && delayedNotification != null) {
            // NotificationCustom is tested before NotificationBig; anything else, including a
            // plain NotificationSmall, goes to showSmallPush.
            if (delayedNotification instanceof NotificationCustom) {
                showCustomPush((NotificationCustom) delayedNotification);
            } else if (delayedNotification instanceof NotificationBig) {
                showBigPush((NotificationBig) delayedNotification);
            } else {
                showSmallPush(delayedNotification);
            }
        }
    }

    // BIG PUSH
    public void showBigPushDelayed(NotificationBig notificationData, Long millis) {
        // Overwrites any pending notification of any kind; when the alarm fires it only calls
        // showDelayedPush, which shows whatever is stored then. Example: big then small delayed
        // before either fires gives the small one at the first alarm and nothing at the second.
        delayedNotification = notificationData;
        showNotificationWithDelay(ACTION_BIG_PUSH, millis);
    }

    public void showBigPush(NotificationBig notificationData) {
        // Store and return; nothing is posted and the listener is not called until showDelayedPush
        // runs with the user present.
        if (!isUserPresent) {
            delayedNotification = notificationData;
            return;
        }

        int notificationId = generateNotificationId();
        // PRIORITY_MAX, CATEGORY_CALL and the full-screen intent below make this the most
        // intrusive kind; a fresh builder replaces the field on each show.
        notificationBuilder = new NotificationCompat.Builder(context, customSoundUri == null ? channelId : channelIdCustomSound)
                .setGroup(PUSH_TYPE.BIG.toString())
                .setSmallIcon(notificationData.smallIconRes)
                .setContentTitle(notificationData.contentTitle)
                .setContentText(notificationData.contentText)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        notificationBuilder.setContentIntent(createPendingIntent(notificationData.contentIntent));
        // Writes the type into the caller's own fullScreenIntent before it is wrapped, so the
        // launched activity can read it under the TYPE key.
        notificationData.fullScreenIntent.putExtra(TYPE, notificationData.type);
        // Both pending intents use request code 0, so if the content and full-screen intents
        // differ only in extras they become one PendingIntent carrying the full-screen extras.
        notificationBuilder.setFullScreenIntent(createPendingIntent(notificationData.fullScreenIntent), true);
        // Runs after all settings above, so the subclass can override any of them; the returned
        // builder is the one built.
        notificationBuilder = modifyBuilder(notificationBuilder);

        // Removes every notification this app has posted, so a big push replaces earlier pushes of
        // any kind instead of stacking with them.
        cancelAllNotifications();

        // Posts one second after cancelAll. The notification is built now, so a show call within
        // that second, which replaces the builder field, does not change what is posted.
        Notification notification = notificationBuilder.build();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showNotification(notification, notificationId);
        }, 1000L);

        // These run immediately, so the listener hears of the notification about a second before
        // it is actually posted.
        delayedNotification = null;
        isWaitingToShow = false;
        if (pushListener != null) {
            pushListener.onNotificationShown(PUSH_TYPE.BIG, notificationId);
        }
    }

// SMALL PUSH

    public void showSmallPushDelayed(NotificationSmall notificationData, Long millis) {
        delayedNotification = notificationData;
        showNotificationWithDelay(ACTION_SMALL_PUSH, millis);
    }

    public void showSmallPush(NotificationSmall notificationData) {
        if (!isUserPresent) {
            delayedNotification = notificationData;
            return;
        }
        int notificationId = generateNotificationId();

        // The default builder supplies the channel, PRIORITY_HIGH and CATEGORY_EVENT; the icon set
        // below replaces its placeholder icon.
        notificationBuilder = createDefaultNotificationBuilder();
        notificationBuilder.setGroup(PUSH_TYPE.SMALL.toString());
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setSmallIcon(notificationData.smallIconRes);
        notificationBuilder.setContentTitle(notificationData.contentTitle);
        notificationBuilder.setContentText(notificationData.contentText);
        notificationBuilder.setAutoCancel(false);

        notificationBuilder = modifyBuilder(notificationBuilder);

        // Posted at once and without cancelling others, unlike big pushes.
        showNotification(notificationBuilder.build(), notificationId);
        delayedNotification = null;
        isWaitingToShow = false;
        if (pushListener != null) {
            pushListener.onNotificationShown(PUSH_TYPE.SMALL, notificationId);
        }
    }

    // CUSTOM LAYOUT RES
    public void showCustomPushDelayed(NotificationCustom notificationData, Long millis) {
        delayedNotification = notificationData;
        showNotificationWithDelay(ACTION_CUSTOM_PUSH, millis);
    }

    public void showCustomPush(NotificationCustom notificationData) {
        if (!isUserPresent) {
            delayedNotification = notificationData;
            return;
        }
        delayedNotification = null;
        int notificationId = generateNotificationId();

        notificationBuilder = createDefaultNotificationBuilder();
        notificationBuilder.setGroup(PUSH_TYPE.CUSTOM.toString());
        notificationBuilder.setGroupSummary(true);

        // The collapsed view gets only the body text and the expanded view gets title and body, so
        // the layouts must contain views with those ids.
        RemoteViews collapsedRemoteView = new RemoteViews(context.getPackageName(), notificationData.layoutRes);
        collapsedRemoteView.setTextViewText(notificationData.bodyRes, notificationData.contentText);
        RemoteViews expandedRemoteView = new RemoteViews(context.getPackageName(), notificationData.expandedLayoutRes);
        expandedRemoteView.setTextViewText(notificationData.titleRes, notificationData.contentTitle);
        expandedRemoteView.setTextViewText(notificationData.bodyRes, notificationData.contentText);

        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setCustomContentView(collapsedRemoteView);
        // The collapsed view doubles as the heads-up view.
        notificationBuilder.setCustomHeadsUpContentView(collapsedRemoteView);
        notificationBuilder.setCustomBigContentView(expandedRemoteView);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(notificationData.smallIconRes);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);

        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setContentIntent(createPendingIntent(notificationData.contentIntent));
        // notificationData.color is a color resource id, resolved here to a color value.
        notificationBuilder.setColor(context.getResources().getColor(notificationData.color));
        notificationBuilder.setColorized(true);

        notificationBuilder = modifyBuilder(notificationBuilder);
        showNotification(notificationBuilder.build(), notificationId);
        delayedNotification = null;
        isWaitingToShow = false;
        if (pushListener != null) {
            pushListener.onNotificationShown(PUSH_TYPE.CUSTOM, notificationId);
        }
    }


    // BASIC

    private void showNotification(Notification notification, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifying with an id already in use replaces that notification instead of adding one.
        notificationManager.notify(notificationId, notification);
    }

    public void cancelAllNotifications() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }

    /**
     * The fixed request code 123 means a second call with the same action matches the first
     * PendingIntent and replaces its alarm, while each action keeps its own. millis is unboxed, so
     * null throws; 60000 fires about a minute later on the wall clock, waking the device.
     */
    public void showNotificationWithDelay(String action, Long millis) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Addresses the broadcast to this app only.
        intent.setPackage(context.getPackageName());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 123, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + millis, pendingIntent);
    }

    public void setCustomNotificationSound(int soundRawId) {
        customSoundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundRawId);
        createNotificationChanelCustomSound();
    }

    /// broadcast

    private void onReceiveBroadcast(Intent intent) {
        Log.w(TAG, "onReceiveBroadcast: " + intent.getAction());
        // The subclass hook sees every broadcast this receiver gets, including caller-supplied
        // actions, and its boolean result is ignored.
        onReceiveBroadcastAction(intent);
        // Actions not listed here, such as those passed to registerReceiver, get no further
        // handling.
        switch (intent.getAction()) {
            case ACTION_BIG_PUSH:
            case ACTION_SMALL_PUSH:
            case ACTION_CUSTOM_PUSH:
                showDelayedPush();
                break;
            case Intent.ACTION_USER_PRESENT:
                isUserPresent = true;
                // isWaitingToShow is set only inside showDelayedPush, so data a show method stored
                // while the user was away appears on unlock only if the flag is still true from
                // earlier.
                if (isWaitingToShow) {
                    showDelayedPush();
                }
                break;
            case Intent.ACTION_SCREEN_OFF:
                // Until the next unlock, show calls only store their data.
                isUserPresent = false;
                break;
        }
    }

    public abstract boolean onReceiveBroadcastAction(Intent intent);

    /**
     * Gets the fully configured builder just before it is built; it may return the same builder or
     * another one.
     */
    public abstract NotificationCompat.Builder modifyBuilder(NotificationCompat.Builder notificationBuilder);


    private NotificationCompat.Builder createDefaultNotificationBuilder() {
        return new NotificationCompat.Builder(context, customSoundUri == null ? channelId : channelIdCustomSound)
                .setSmallIcon(android.R.drawable.ic_notification_overlay)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_EVENT);
    }

    private int generateNotificationId() {
        // The upper bound is exclusive, so ids fall in 1 to 999; ids are not tracked, so two shows
        // can draw the same one and the later replaces the earlier.
        return ThreadLocalRandom.current().nextInt(1, 1000);
    }


    public PendingIntent createPendingIntent(Intent intent) {
        // Every call shares request code 0, and FLAG_UPDATE_CURRENT makes an intent matching an
        // earlier one (same action, data and component, ignoring extras) update that
        // PendingIntent's extras instead of creating a new one.
        return PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void createNotificationChanel() {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Create a NotificationChannel
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setDescription("default chanel");
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setBypassDnd(true);
        // only on android 10+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notificationChannel.setAllowBubbles(true);
        }
        NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
        mNotificationManager.createNotificationChannel(notificationChannel);
    }

    private void createNotificationChanelCustomSound() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build();
        // Create a NotificationChannel
        NotificationChannel notificationChannel = new NotificationChannel(channelIdCustomSound, channelNameCustomSound, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("default chanel NO sound");
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setBypassDnd(true);
        // The sound plays with alarm usage attributes.
        notificationChannel.setSound(customSoundUri, audioAttributes);
        // only on android 10+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notificationChannel.setAllowBubbles(true);
        }
        NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
        // Deletes any channel with this id before creating it again with the new sound.
        mNotificationManager.deleteNotificationChannel(channelIdCustomSound);
        mNotificationManager.createNotificationChannel(notificationChannel);
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    public interface PushListener {
        void onNotificationShown(PUSH_TYPE type, int notificationId);
    }

    public enum PUSH_TYPE {
        BIG,
        SMALL,
        CUSTOM
    }
}
