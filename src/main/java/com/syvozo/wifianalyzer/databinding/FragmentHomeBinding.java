/*
 * Binds the fragment_home layout, rooted in a ConstraintLayout, to 28 typed view fields covering
 * text views, image views, nested layouts, one AppCompatButton and a Speedometer view. inflate
 * inflates the layout and forwards the root to bind. bind looks up every field by id in
 * alphabetical order of field name and throws a NullPointerException naming the first id it cannot
 * find. Once constructed, the binding holds fixed references, so code reading its fields needs no
 * null checks and always sees views of the one tree it was bound to.
 */
package com.syvozo.wifianalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvozo.wifianalyzer.R;
import com.syvozo.wifianalyzer.ui.Speedometer;

/**
 * Final and built only through bind, since the constructor is private, so no instance can exist
 * with a field left unset.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainers;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final TextView downloadSpeed;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final TextView homeDesc;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeSignal;

  @NonNull
  public final ImageView homeSignalIv;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final TextView homeTraffic;

  @NonNull
  public final TextView homeTrafficTitle;

  @NonNull
  public final ImageView homeWanIv;

  @NonNull
  public final TextView homeWanName;

  @NonNull
  public final TextView homeWanTitle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView pingBtn;

  @NonNull
  public final LinearLayout pingContainer;

  @NonNull
  public final TextView pingValue;

  /**
   * Typed AppCompatButton, whereas pingBtn and speedBtn are plain TextView fields, so their ids
   * only need to point at a TextView or a subclass.
   */
  @NonNull
  public final AppCompatButton scanBtn;

  @NonNull
  public final TextView speedBtn;

  /**
   * Typed as the app's own Speedometer class, so the view under this id must be that class or a
   * subclass, or the lookup assignment in bind fails.
   */
  @NonNull
  public final Speedometer speedometer;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView uploadIv;

  @NonNull
  public final TextView uploadSpeed;

  @NonNull
  public final TextView uploadTitle;

  @NonNull
  public final ConstraintLayout wan;

  /**
   * Private and called only from bind after all 28 lookups succeed; arguments are stored as given,
   * in the same order as the fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainers, @NonNull ImageView downloadIv,
      @NonNull TextView downloadSpeed, @NonNull TextView downloadTitle, @NonNull TextView homeDesc,
      @NonNull ImageView homeLogo, @NonNull TextView homeSignal, @NonNull ImageView homeSignalIv,
      @NonNull TextView homeTitle, @NonNull TextView homeTraffic,
      @NonNull TextView homeTrafficTitle, @NonNull ImageView homeWanIv,
      @NonNull TextView homeWanName, @NonNull TextView homeWanTitle,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull TextView pingBtn, @NonNull LinearLayout pingContainer,
      @NonNull TextView pingValue, @NonNull AppCompatButton scanBtn,
      @NonNull TextView speedBtn, @NonNull Speedometer speedometer,
      @NonNull TextView textView3, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView uploadIv, @NonNull TextView uploadSpeed,
      @NonNull TextView uploadTitle, @NonNull ConstraintLayout wan) {
    this.rootView = rootView;
    this.buttonsContainers = buttonsContainers;
    this.downloadIv = downloadIv;
    this.downloadSpeed = downloadSpeed;
    this.downloadTitle = downloadTitle;
    this.homeDesc = homeDesc;
    this.homeLogo = homeLogo;
    this.homeSignal = homeSignal;
    this.homeSignalIv = homeSignalIv;
    this.homeTitle = homeTitle;
    this.homeTraffic = homeTraffic;
    this.homeTrafficTitle = homeTrafficTitle;
    this.homeWanIv = homeWanIv;
    this.homeWanName = homeWanName;
    this.homeWanTitle = homeWanTitle;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.pingBtn = pingBtn;
    this.pingContainer = pingContainer;
    this.pingValue = pingValue;
    this.scanBtn = scanBtn;
    this.speedBtn = speedBtn;
    this.speedometer = speedometer;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.uploadIv = uploadIv;
    this.uploadSpeed = uploadSpeed;
    this.uploadTitle = uploadTitle;
    this.wan = wan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so it returns the root rather than the parent; the root
    // is then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after any break it holds the id that failed; if
    // homeTitle and toolbar are both absent, the ninth check breaks first, the message names
    // homeTitle, and toolbar is never searched.
    missingId: {
      id = R.id.buttonsContainers;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast to the declared type on assignment, so a view of the wrong class under this id throws
      // ClassCastException instead of the missing-id error.
      LinearLayout buttonsContainers = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainers == null) {
        break missingId;
      }

      id = R.id.downloadIv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        // Every later step repeats this pattern of assigning id, searching and breaking on null,
        // so adding a view means adding one step here and one constructor argument in matching
        // order.
        break missingId;
      }

      id = R.id.downloadSpeed;
      TextView downloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeed == null) {
        break missingId;
      }

      id = R.id.downloadTitle;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.homeDesc;
      TextView homeDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeDesc == null) {
        break missingId;
      }

      id = R.id.homeLogo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.homeSignal;
      TextView homeSignal = ViewBindings.findChildViewById(rootView, id);
      if (homeSignal == null) {
        break missingId;
      }

      id = R.id.homeSignalIv;
      ImageView homeSignalIv = ViewBindings.findChildViewById(rootView, id);
      if (homeSignalIv == null) {
        break missingId;
      }

      id = R.id.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.homeTraffic;
      TextView homeTraffic = ViewBindings.findChildViewById(rootView, id);
      if (homeTraffic == null) {
        break missingId;
      }

      id = R.id.homeTrafficTitle;
      TextView homeTrafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTrafficTitle == null) {
        break missingId;
      }

      id = R.id.homeWanIv;
      ImageView homeWanIv = ViewBindings.findChildViewById(rootView, id);
      if (homeWanIv == null) {
        break missingId;
      }

      id = R.id.homeWanName;
      TextView homeWanName = ViewBindings.findChildViewById(rootView, id);
      if (homeWanName == null) {
        break missingId;
      }

      id = R.id.homeWanTitle;
      TextView homeWanTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeWanTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.pingBtn;
      TextView pingBtn = ViewBindings.findChildViewById(rootView, id);
      if (pingBtn == null) {
        break missingId;
      }

      id = R.id.pingContainer;
      LinearLayout pingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pingContainer == null) {
        break missingId;
      }

      id = R.id.pingValue;
      TextView pingValue = ViewBindings.findChildViewById(rootView, id);
      if (pingValue == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      AppCompatButton scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.speedBtn;
      TextView speedBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn == null) {
        break missingId;
      }

      id = R.id.speedometer;
      Speedometer speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // When more than one descendant carries an id, the match inside the earliest direct child of
      // the root is returned, so a duplicated id in nested layouts binds to the first one.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadIv;
      ImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.uploadSpeed;
      TextView uploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (uploadSpeed == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      id = R.id.wan;
      // wan is the last of the 28 checks, so reaching the constructor means every field was found.
      ConstraintLayout wan = ViewBindings.findChildViewById(rootView, id);
      if (wan == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups; a root that is not a ConstraintLayout
      // throws ClassCastException even if every child was present.
      return new FragmentHomeBinding((ConstraintLayout) rootView, buttonsContainers, downloadIv,
          downloadSpeed, downloadTitle, homeDesc, homeLogo, homeSignal, homeSignalIv, homeTitle,
          homeTraffic, homeTrafficTitle, homeWanIv, homeWanName, homeWanTitle, linearLayout2,
          linearLayout3, pingBtn, pingContainer, pingValue, scanBtn, speedBtn, speedometer,
          textView3, toolbar, uploadIv, uploadSpeed, uploadTitle, wan);
    }
    // Reached only through a break; getResourceName maps the failing id back to its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
