// Plain stand-in for the Google Mobile Ads SDK (not served here): no network, no tracking.
package com.google.android.gms.ads;

/** The stand-in never fails, so no error is ever made or read. */
public class AdError {
}
