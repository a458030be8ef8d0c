// Plain stand-in for the Google Mobile Ads SDK (not served here): no network, no tracking.
package com.google.android.gms.ads.initialization;

/** No ad networks are started here, so the status carries nothing. */
public class InitializationStatus {
}
