package com.beldarex.pushmodule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screen a big push opens full screen. The push type arrives in the launching intent
 * under BaseNotificationHelper.TYPE and is in type once super.onCreate has returned; it is null if
 * the intent carries none.
 */
public abstract class BaseFullScreenNotificationActivity extends AppCompatActivity {

    protected String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(BaseNotificationHelper.TYPE);
    }
}
