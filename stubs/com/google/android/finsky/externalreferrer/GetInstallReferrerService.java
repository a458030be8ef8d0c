// Stand-in for the Play Store's install-referrer service (com.android.vending), which the
// installreferrer client binds to: answers with the referrer set in REFERRER, clicked and installed
// at the time the service was made. Its interface, IGetInstallReferrerService, comes with the client.
package com.google.android.finsky.externalreferrer;

import android.os.Bundle;

public class GetInstallReferrerService extends IGetInstallReferrerService.Stub {
    /** The referrer the store hands to the app, e.g. "utm_source=x&clid=abc123&utm_medium=y". */
    public static String REFERRER = "";

    private final long installTimeSeconds = System.currentTimeMillis() / 1000;

    /** The client's getInstallReferrer (the request holds its package_name). */
    @Override
    public Bundle c(Bundle request) {
        Bundle details = new Bundle();
        details.putString("install_referrer", REFERRER);
        // Both times are this object's creation; the Play Store reports the click and the install
        // start separately.
        details.putLong("referrer_click_timestamp_seconds", installTimeSeconds);
        details.putLong("install_begin_timestamp_seconds", installTimeSeconds);
        return details;
    }
}
