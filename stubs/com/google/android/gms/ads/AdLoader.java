// Plain stand-in for the Google Mobile Ads SDK (not served here): no network, no tracking.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Hands a placeholder ad, made here and fetched from nowhere, to the listener on the main thread. */
    public void loadAd(AdRequest adRequest) {
        // Every call yields the same fixed ad and never fails, ignoring the request and ad unit
        // ID; the SDK fetches ads over the network and may fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd(
                "Stand-in ad",
                "Stand-in advertiser",
                "This is a stand-in ad: no ad service is reached from this build.",
                "Open",
                new NativeAd.Image(new ColorDrawable(Color.LTGRAY)),
                4.5,
                new MediaContent(new ColorDrawable(Color.GRAY)))));
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
