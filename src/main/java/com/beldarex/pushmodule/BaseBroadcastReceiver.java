/*
 * Forwards each received broadcast's Intent to a listener set after construction, so the
 * receiver's owner decides how to handle it.
 */
package com.beldarex.pushmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseBroadcastReceiver extends BroadcastReceiver {

    OnReceiveListener onReceiveListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set are dropped.
        if (onReceiveListener != null) {
            onReceiveListener.onReceive(intent);
        }
    }

    public interface OnReceiveListener {
        void onReceive(Intent intent);
    }

    public void setOnReceiveListener(OnReceiveListener onReceiveListener) {
        this.onReceiveListener = onReceiveListener;
    }
}
