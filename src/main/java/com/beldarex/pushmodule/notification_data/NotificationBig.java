/*
 * Adds a type string and a full-screen Intent to the base notification data; the constructor
 * passes the four shared arguments up before storing its own.
 */
package com.beldarex.pushmodule.notification_data;

import android.content.Intent;

public class NotificationBig extends NotificationSmall{

    public String type;

    public Intent fullScreenIntent;

    public NotificationBig(int smallIconRes, String contentTitle, String contentText,
                           Intent contentIntent, String type, Intent fullScreenIntent) {
        super(smallIconRes, contentTitle, contentText, contentIntent);
        this.type = type;
        this.fullScreenIntent = fullScreenIntent;
    }


}
