/*
 * Binds the on-boarding screen's layout to typed fields. An inflate call builds the view tree from
 * the fragment_on_boarding resource and passes its root to bind, which looks up each required
 * child by ID and builds the holder. All fields are final and set once in the private constructor,
 * so a caller gets either a holder with all four children present or an exception naming the first
 * missing ID.
 */
package com.syvozo.wifianalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvozo.wifianalyzer.R;

public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageView onBoardingBigImage;

  @NonNull
  public final AppCompatTextView onBoardingTitle2;

  @NonNull
  public final AppCompatButton scanBtn;

  private FragmentOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView onBoardingBigImage,
      @NonNull AppCompatTextView onBoardingTitle2, @NonNull AppCompatButton scanBtn) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.onBoardingBigImage = onBoardingBigImage;
    this.onBoardingTitle2 = onBoardingTitle2;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters while
    // the add happens separately; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labelled block leaves
    // id naming the first absent view for the code after the block.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.onBoardingBigImage;
      AppCompatImageView onBoardingBigImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingBigImage == null) {
        break missingId;
      }

      id = R.id.onBoardingTitle2;
      AppCompatTextView onBoardingTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTitle2 == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      AppCompatButton scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOnBoardingBinding((ConstraintLayout) rootView, linearLayout,
          onBoardingBigImage, onBoardingTitle2, scanBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
