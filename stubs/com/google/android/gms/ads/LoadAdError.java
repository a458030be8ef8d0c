// Plain stand-in for the Google Mobile Ads SDK (not served here): no network, no tracking.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
