/*
 * Schedules and shows pushes as a long-running service. Each start records the requested push type
 * in notificationType and schedules a push of that type after DEFAULT_DELAY. Each call to
 * onNotificationShown logs an analytics event and schedules the next push of the current type.
 * Package installs and removals show a big push at once.
 */
package com.syvozo.wifianalyzer.fullscreen_notifications;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.beldarex.pushmodule.BaseNotificationHelper;
import com.beldarex.pushmodule.BaseNotificationService;
import com.beldarex.pushmodule.notification_data.NotificationBig;
import com.beldarex.pushmodule.notification_data.NotificationCustom;
import com.beldarex.pushmodule.notification_data.NotificationSmall;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvozo.wifianalyzer.MainActivity;
import com.syvozo.wifianalyzer.R;
import com.syvozo.wifianalyzer.utils.RandomTextUtils;

import java.util.Objects;
import java.util.Random;

import kotlin.Triple;

public class NotificationService extends BaseNotificationService {
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000, four hours in milliseconds; the L suffix makes the product
     * a long so it boxes to Long.
     */
    public static final Long DEFAULT_DELAY = 4 * 60 * 60 * 1000L;
    public static final String CHANEL_ID = "ChanelId";
    public static final String CHANEL_NAME = "ChanelName";

    /**
     * Stays null until a start carries one of the three push actions, and keeps its value across
     * later starts that carry none, so those starts reschedule the last requested type.
     */
    public BaseNotificationHelper.PUSH_TYPE notificationType;

    @Override
    public void onCreate() {
        super.onCreate();
        // Asks the helper to listen for package added and removed broadcasts, the two actions
        // onReceiveBroadcast handles.
        baseNotificationHelper.registerReceiver(new String[]{Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED});
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action leaves notificationType as it was; only one of
        // the three action strings can match.
        if (intent != null && intent.getAction() != null) {
            if (Objects.equals(intent.getAction(), BaseNotificationHelper.ACTION_BIG_PUSH)) {
                notificationType = BaseNotificationHelper.PUSH_TYPE.BIG;
            }
            if (Objects.equals(intent.getAction(), BaseNotificationHelper.ACTION_CUSTOM_PUSH)) {
                notificationType = BaseNotificationHelper.PUSH_TYPE.CUSTOM;
            }
            if (Objects.equals(intent.getAction(), BaseNotificationHelper.ACTION_SMALL_PUSH)) {
                notificationType = BaseNotificationHelper.PUSH_TYPE.SMALL;
            }
        }
        showRandomNotification(DEFAULT_DELAY);
        return super.onStartCommand(intent, flags, startId);
    }

    private void showRandomNotification(Long delay) {
        // A start without a push action leaves the type unset: that start schedules a custom push.
        if (notificationType == null) notificationType = BaseNotificationHelper.PUSH_TYPE.CUSTOM;
        switch (notificationType) {
            case SMALL: {
                // Zero shows the push at once; any other delay goes to the delayed helper call
                // with that value.
                if (delay == 0) {
                baseNotificationHelper.showSmallPush(
                        createSmallNotification()
                );
                } else {
                    baseNotificationHelper.showSmallPushDelayed(
                            createSmallNotification(), delay
                    );
                }
                break;
            }
            case BIG: {
                if (delay == 0) {
                    baseNotificationHelper.showBigPush(
                            createNotificationBig()
                    );
                } else {
                    baseNotificationHelper.showBigPushDelayed(
                            createNotificationBig(), delay
                    );
                }
                break;
            }
            case CUSTOM: {
                if (delay == 0) {
                    baseNotificationHelper.showCustomPush(
                            createNotificationCustom()
                    );
                } else {
                    baseNotificationHelper.showCustomPushDelayed(
                            createNotificationCustom(), delay
                    );
                }
                break;
            }
        }
    }

    private NotificationSmall createSmallNotification() {
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.setAction(BaseNotificationHelper.PUSH_TYPE.SMALL.toString());
        // Only the first two strings of the random triple are used, as the notification's two
        // texts.
        Triple<String, String, String> textContent = RandomTextUtils.Companion.getRandomText( this);
        return new NotificationSmall(R.drawable.ic_notification_small, textContent.getFirst(), textContent.getSecond(), resultIntent);
    }

    private NotificationBig createNotificationBig() {
        // randInt(0, 4) calls nextInt(5), giving 0 to 4 inclusive, so each of the five actions is
        // equally likely; 2, for example, selects ACTION_3.
        int actionButtonNumber = randInt(0, 4);
        String type;
        switch (actionButtonNumber) {
            case 0: {
                type = FullScreenNotificationActivity.ACTION_1;
                break;
            }
            case 1: {
                type = FullScreenNotificationActivity.ACTION_2;
                break;
            }
            case 2: {
                type = FullScreenNotificationActivity.ACTION_3;
                break;
            }
            case 3: {
                type = FullScreenNotificationActivity.ACTION_4;
                break;
            }
            case 4: {
                type = FullScreenNotificationActivity.ACTION_5;
                break;
            }
            default: {
                type = FullScreenNotificationActivity.ACTION_1;
                break;
            }
        }

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.setAction(BaseNotificationHelper.PUSH_TYPE.BIG.toString());

        Intent fullscreenIntent = new Intent(this, FullScreenNotificationActivity.class);

        // The random type and the full-screen intent go to NotificationBig together, while the
        // title and text passed here are fixed strings.
        return new NotificationBig(R.drawable.ic_notification_small, getString(R.string.action_n_title), getString(R.string.action1), resultIntent, type, fullscreenIntent);
    }

    private NotificationCustom createNotificationCustom() {
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.setAction(BaseNotificationHelper.PUSH_TYPE.CUSTOM.toString());
        Triple<String, String, String> textContent = RandomTextUtils.Companion.getRandomText(this);
        // The two layouts are the ones bound by the collapsed and expanded binding classes, and
        // the two ids are the title and body views declared in them.
        return new NotificationCustom(R.drawable.ic_notification_small, textContent.getFirst(), textContent.getSecond(), resultIntent,
                R.layout.view_notofication_collapsed,
                R.layout.view_notofication_expanded,
                R.color.primaryBlue,
                R.id.notification_title,
                R.id.notification_body
        );
    }

    @Override
    public NotificationSmall getForegroundNotification() {
        Intent resultIntent = new Intent(this, MainActivity.class);
        // Content for the ongoing foreground notification; its body is empty and its intent opens
        // MainActivity with no action.
        return new NotificationSmall(R.drawable.ic_notification_small, "Running network security monitor", "", resultIntent);
    }

    @Override
    public NotificationCompat.Builder modifyNotificationBuilder(NotificationCompat.Builder builder) {
        return builder;
    }

    @Override
    public String getChanelId() {
        return getPackageName();
    }

    @Override
    public String getChanelName() {
        // For a package named a.b, the channel name is a.b_description.
        return getPackageName() + "_description";
    }

    //receive apps installed or removed
    @Override
    public boolean onReceiveBroadcast(Intent intent) {
        Log.w("log", "onReceiveBroadcast: "+intent.getAction());
        // Both package actions show a big push immediately instead of using the delayed path; any
        // other action does nothing.
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REMOVED:
                baseNotificationHelper.showBigPush(createNotificationBig());
                break;
        }
        return false;
    }

    @Override
    public void onNotificationShown(BaseNotificationHelper.PUSH_TYPE pushType, int id) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(NotificationService.this);
        Bundle params = new Bundle();
        // The flag is false for BIG and true for SMALL and CUSTOM, and the event itself is named
        // after the push type.
        params.putBoolean("shown", pushType != BaseNotificationHelper.PUSH_TYPE.BIG);
        firebaseAnalytics.logEvent(pushType.toString(), params);
        // Each shown notification schedules another of the current type, four hours out.
        showRandomNotification(DEFAULT_DELAY);
    }

    /**
     * Returns a value from min to max inclusive; nextInt's bound is exclusive, hence the + 1.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }
}
