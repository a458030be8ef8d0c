/*
 * Binds the post-scan result layout, whose root is a ScrollView holding an ad view of type
 * NativeAdsBig, two LinearLayout containers, an image, an OK button and two text views. inflate
 * builds the tree from fragment_scanning_success and passes its root to bind. bind checks the
 * seven required children in order and either returns a holder with all of them or throws, naming
 * the first missing ID.
 */
package com.syvozo.wifianalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvozo.wifianalyzer.R;
import com.syvozo.wifianalyzer.ui.NativeAdsBig;

public final class FragmentScanningSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NativeAdsBig adView;

  @NonNull
  public final LinearLayout buttonsContainers;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatButton okBtn;

  @NonNull
  public final TextView pingBtn;

  @NonNull
  public final TextView speedBtn;

  @NonNull
  public final LinearLayout successContainer;

  private FragmentScanningSuccessBinding(@NonNull ScrollView rootView,
      @NonNull NativeAdsBig adView, @NonNull LinearLayout buttonsContainers,
      @NonNull ImageView imageView, @NonNull AppCompatButton okBtn, @NonNull TextView pingBtn,
      @NonNull TextView speedBtn, @NonNull LinearLayout successContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonsContainers = buttonsContainers;
    this.imageView = imageView;
    this.okBtn = okBtn;
    this.pingBtn = pingBtn;
    this.speedBtn = speedBtn;
    this.successContainer = successContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanningSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanningSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; the attach is a separate addView, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scanning_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is saved in id before its search, so a break leaves id on the first absent view for
    // the exception message.
    missingId: {
      id = R.id.adView;
      // findChildViewById is generic, so the assignment casts to NativeAdsBig; a view of another
      // type under this ID throws ClassCastException.
      NativeAdsBig adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.buttonsContainers;
      LinearLayout buttonsContainers = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainers == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.pingBtn;
      // pingBtn and speedBtn are typed as TextView, so they can take click listeners but have no
      // AppCompatButton-specific API.
      TextView pingBtn = ViewBindings.findChildViewById(rootView, id);
      if (pingBtn == null) {
        break missingId;
      }

      id = R.id.speedBtn;
      TextView speedBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn == null) {
        break missingId;
      }

      id = R.id.successContainer;
      LinearLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      // The layout's root must be a ScrollView for this cast to succeed.
      return new FragmentScanningSuccessBinding((ScrollView) rootView, adView, buttonsContainers,
          imageView, okBtn, pingBtn, speedBtn, successContainer);
    }
    // getResourceName converts the stored numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
