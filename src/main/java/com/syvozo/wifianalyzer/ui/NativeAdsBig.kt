package com.syvozo.wifianalyzer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.syvozo.wifianalyzer.databinding.ViewNativeAdsBigBinding

/**
 * The big native-ad card: fills view_native_ads_big from the ad and registers its views with the
 * NativeAdView, which is then handed the ad.
 */
class NativeAdsBig(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewNativeAdsBigBinding.inflate(LayoutInflater.from(context), this, true)

    fun setNativeAd(ad: NativeAd) {
        val nativeAdView = binding.nativeAdView

        binding.primary.text = ad.headline
        nativeAdView.setHeadlineView(binding.primary)

        binding.secondary.text = ad.advertiser
        nativeAdView.setAdvertiserView(binding.secondary)

        binding.body.text = ad.body
        nativeAdView.setBodyView(binding.body)

        binding.actionButton.text = ad.callToAction
        nativeAdView.setCallToActionView(binding.actionButton)

        binding.icon.setImageDrawable(ad.icon?.drawable)
        nativeAdView.setIconView(binding.icon)

        ad.mediaContent?.let { binding.mediaView.setMediaContent(it) }
        nativeAdView.setMediaView(binding.mediaView)

        // An ad without a rating shows empty stars.
        binding.ratingBar.rating = ad.starRating?.toFloat() ?: 0f
        nativeAdView.setStarRatingView(binding.ratingBar)

        nativeAdView.setNativeAd(ad)
    }
}
