/*
 * Binds the big native-ad layout to typed fields. inflate builds view_native_ads_big and hands its
 * root to bind. bind looks up each required child by id and either returns a binding holding every
 * found view or throws on the first one missing. Callers reach the ad widgets, such as the
 * NativeAdView container, the media card and the rating bar, through the public final fields, and
 * the layout root through getRoot.
 */
package com.syvozo.wifianalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syvozo.wifianalyzer.R;
import com.syvozo.wifianalyzer.RatingBarSvg;

/**
 * Instances come only from bind because the constructor is private, so every field below holds a
 * view that was actually found.
 */
public final class ViewNativeAdsBigBinding implements ViewBinding {
  /**
   * Layout root, cast to FrameLayout in bind; a root of any other type makes that cast throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView body;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView iconContainer;

  /**
   * Found by the id native_ad_view; the other ad widgets are each looked up from the layout root,
   * not from this container.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final RatingBarSvg ratingBar;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final CardView mediaViewCard;

  @NonNull
  public final MediaView mediaView;

  private ViewNativeAdsBigBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout background,
      @NonNull TextView body, @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView icon, @NonNull CardView iconContainer,
      @NonNull NativeAdView nativeAdView, @NonNull TextView primary,
      @NonNull RatingBarSvg ratingBar, @NonNull TextView secondary, @NonNull CardView mediaViewCard,
      @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.background = background;
    this.body = body;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ratingBar = ratingBar;
    this.secondary = secondary;
    this.mediaViewCard = mediaViewCard;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewNativeAdsBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeAdsBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false makes inflate
    // return the layout root itself rather than parent; adding the view by hand afterwards gives
    // the same attachment.
    View root = inflater.inflate(R.layout.view_native_ads_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, from actionButton through secondary, so when several views are
   * missing the message names the earliest one; a layout lacking both body and icon, for example,
   * reports body.
   */
  @NonNull
  public static ViewNativeAdsBigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      CardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // mediaView is checked before mediaViewCard even though the constructor takes them the other
      // way round; only the order of these checks decides which id a failure reports.
      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewCard;
      CardView mediaViewCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewCard == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBarSvg ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ViewNativeAdsBigBinding((FrameLayout) rootView, actionButton, background, body,
          guidelineBottom, guidelineEnd, guidelineStart, icon, iconContainer, nativeAdView, primary,
          ratingBar, secondary, mediaViewCard, mediaView);
    }
    // getResourceName turns the int id into its package-qualified resource name, so the message
    // shows the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
