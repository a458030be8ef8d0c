/*
 * Binds the collapsed custom-notification layout. inflate builds view_notofication_collapsed, and
 * bind fetches its manage button and notification_body text, returning a binding that holds both
 * or throwing when either is absent. The root must be a RelativeLayout, since bind casts it to
 * one.
 */
package com.syvozo.wifianalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvozo.wifianalyzer.R;

public final class ViewNotoficationCollapsedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button manage;

  @NonNull
  public final TextView notificationBody;

  private ViewNotoficationCollapsedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button manage, @NonNull TextView notificationBody) {
    this.rootView = rootView;
    this.manage = manage;
    this.notificationBody = notificationBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotoficationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotoficationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root itself; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_notofication_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotoficationCollapsedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // manage is checked before notification_body, so if both are missing the exception names
    // manage.
    missingId: {
      id = R.id.manage;
      Button manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.notification_body;
      TextView notificationBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBody == null) {
        break missingId;
      }

      return new ViewNotoficationCollapsedBinding((RelativeLayout) rootView, manage,
          notificationBody);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
