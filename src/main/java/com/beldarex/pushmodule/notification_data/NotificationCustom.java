/*
 * Holds the base notification data plus integer layout, color, title and body resource values for
 * a custom notification. Every field is public and is set once by the constructor, which forwards
 * the four shared arguments to the parent first.
 */
package com.beldarex.pushmodule.notification_data;

import android.content.Intent;

public class NotificationCustom extends NotificationSmall {

    public int layoutRes;

    public int expandedLayoutRes;

    public int color;

    public int titleRes;

    public int bodyRes;

    public NotificationCustom(int smallIconRes, String contentTitle,
                              String contentText, Intent contentIntent,
                              int layoutRes, int expandedLayoutRes,
                              int color, int titleRes, int bodyRes) {
        super(smallIconRes, contentTitle, contentText, contentIntent);
        this.layoutRes = layoutRes;
        this.expandedLayoutRes = expandedLayoutRes;
        this.color = color;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }

}
