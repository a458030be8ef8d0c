/*
 * Shows a full-screen prompt whose texts depend on the inherited type string. onCreate inflates
 * the layout, maps type to a title, a button label and a details text, and wires two buttons. The
 * close button ends the task; the action button opens MainActivity and then ends the task.
 * NotificationService picks one of the five ACTION_ constants as the type it hands to its big
 * notification.
 */
package com.syvozo.wifianalyzer.fullscreen_notifications;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.beldarex.pushmodule.BaseFullScreenNotificationActivity;
import com.syvozo.wifianalyzer.MainActivity;
import com.syvozo.wifianalyzer.R;

public class FullScreenNotificationActivity extends BaseFullScreenNotificationActivity {
    private TextView tvTitle, tvDetails;
    private AppCompatButton btnAction;
    private ImageButton btnClose;

    /**
     * onCreate's switch matches these values; all five share one title and one button label and
     * differ only in the details string.
     */
    public static final String ACTION_1 = "ACTION_1";
    public static final String ACTION_2 = "ACTION_2";
    public static final String ACTION_3 = "ACTION_3";
    public static final String ACTION_4 = "ACTION_4";
    public static final String ACTION_5 = "ACTION_5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_notification);

        tvTitle = findViewById(R.id.tv_title);
        tvDetails = findViewById(R.id.tv_details);
        btnAction = findViewById(R.id.btn_action);
        btnClose = findViewById(R.id.btn_close);

        // Because of these empty defaults, a type that matches none of the cases shows a blank
        // title, label and details.
        String actionText = "";
        String title = "";
        String details = "";
        switch (type) {
            case ACTION_1:
                title = getString(R.string.action_n_title);
                actionText = getString(R.string.action_n_btn);
                details = getString(R.string.action1);
                break;
            case ACTION_2:
                title = getString(R.string.action_n_title);
                actionText = getString(R.string.action_n_btn);
                details = getString(R.string.action2);
                break;
            case ACTION_3:
                title = getString(R.string.action_n_title);
                actionText = getString(R.string.action_n_btn);
                details = getString(R.string.action3);
                break;
            case ACTION_4:
                title = getString(R.string.action_n_title);
                actionText = getString(R.string.action_n_btn);
                details = getString(R.string.action4);
                break;
            case ACTION_5:
                title = getString(R.string.action_n_title);
                actionText = getString(R.string.action_n_btn);
                details = getString(R.string.action5);
                break;
        }
        btnAction.setText(actionText);
        tvTitle.setText(title);
        tvDetails.setText(details);

        // finishAndRemoveTask also drops the task from the recent-apps list, not just this
        // activity.
        btnClose.setOnClickListener(v -> {
            finishAndRemoveTask();
        });
        btnAction.setOnClickListener(v -> {
            // This intent carries no action, unlike the notification intents in
            // NotificationService, which set a push-type action.
            Intent intent = new Intent(FullScreenNotificationActivity.this, MainActivity.class);
            startActivity(intent);
            finishAndRemoveTask();
        });
    }
 }
