/*
 * Binds the fragment_no_wifi layout, whose root is a ConstraintLayout, to an ad view of the app's
 * NativeAdsBig class, a CardView and a button. inflate inflates the layout and calls bind, which
 * looks up adView, noWifiCardView and scanBtn in that order and throws a NullPointerException
 * naming the first one missing.
 */
package com.syvozo.wifianalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvozo.wifianalyzer.R;
import com.syvozo.wifianalyzer.ui.NativeAdsBig;

public final class FragmentNoWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as NativeAdsBig, so the view under R.id.adView must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final NativeAdsBig adView;

  @NonNull
  public final CardView noWifiCardView;

  @NonNull
  public final AppCompatButton scanBtn;

  private FragmentNoWifiBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdsBig adView,
      @NonNull CardView noWifiCardView, @NonNull AppCompatButton scanBtn) {
    this.rootView = rootView;
    this.adView = adView;
    this.noWifiCardView = noWifiCardView;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching so the root, not the parent, is returned; with attachToParent true
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If noWifiCardView is absent, the check breaks with id set to R.id.noWifiCardView, scanBtn is
    // never searched, and the message names noWifiCardView.
    missingId: {
      id = R.id.adView;
      NativeAdsBig adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.noWifiCardView;
      CardView noWifiCardView = ViewBindings.findChildViewById(rootView, id);
      if (noWifiCardView == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      AppCompatButton scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      return new FragmentNoWifiBinding((ConstraintLayout) rootView, adView, noWifiCardView,
          scanBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
