/*
 * Binds the scanning screen's layout, holding a Lottie animation view, an inner ConstraintLayout
 * and three text views. inflate builds the tree and passes the root to bind, which checks each
 * child in turn and throws at the first missing one, with its resource name.
 */
package com.syvozo.wifianalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.syvozo.wifianalyzer.R;

public final class FragmentScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout scanContainer;

  @NonNull
  public final AppCompatTextView scanObjView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView wan;

  private FragmentScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout scanContainer,
      @NonNull AppCompatTextView scanObjView, @NonNull TextView textView, @NonNull TextView wan) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.scanContainer = scanContainer;
    this.scanObjView = scanObjView;
    this.textView = textView;
    this.wan = wan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; attaching is a separate addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, breaking out leaves it on the first child that was
    // not found.
    missingId: {
      // The resource ID is animation_view while the field is animationView, so searching the
      // layout for the field name will not find it.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.scanContainer;
      ConstraintLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scanObjView;
      AppCompatTextView scanObjView = ViewBindings.findChildViewById(rootView, id);
      if (scanObjView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.wan;
      TextView wan = ViewBindings.findChildViewById(rootView, id);
      if (wan == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; scanContainer is a separate ConstraintLayout below
      // it, not the root.
      return new FragmentScanningBinding((ConstraintLayout) rootView, animationView, scanContainer,
          scanObjView, textView, wan);
    }
    // The message names the missing view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
