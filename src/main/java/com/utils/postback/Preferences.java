/*
 * Stores and reads one boolean sent flag in a private SharedPreferences file named "postback",
 * reopening it through the held context on each call; reads give false until a value is written.
 */
package com.utils.postback;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Uses the given context to fetch and store on preferences
 */

public class Preferences {
    public static final String APP_PREFERENCES = "postback";
    public static final String IS_SENT = "IS_SENT";
    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    public void setSentStatus(Boolean status) {
        // apply() commits in the background without reporting failure, and a null status throws
        // when it is unboxed.
        getSharedPreferences().edit().putBoolean(IS_SENT, status).apply();
    }

    public Boolean getSentStatus() {
        return getSharedPreferences().getBoolean(IS_SENT, false);
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);// 0: for read and write = MODE_PRIVATE
    }
}
