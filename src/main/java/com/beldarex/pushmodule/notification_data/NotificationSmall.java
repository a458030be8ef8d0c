/*
 * Base data holder for a notification: a small-icon resource id, a title, a text and a content
 * Intent. The two subclasses call this constructor before setting their own fields.
 */
package com.beldarex.pushmodule.notification_data;

import android.content.Intent;

public class NotificationSmall {

    public int smallIconRes;

    public  String contentTitle;

    public String contentText;

    public Intent contentIntent;

    public NotificationSmall(int smallIconRes, String contentTitle, String contentText, Intent contentIntent) {
        this.smallIconRes = smallIconRes;
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        this.contentIntent = contentIntent;
    }
}
