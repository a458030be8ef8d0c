/*
 * Binds the expanded custom-notification layout the same way as the collapsed one, with an extra
 * notification_title text view. inflate builds view_notofication_expanded, and bind returns a
 * binding with manage, body and title, or throws naming the first one missing. The root view is
 * cast to RelativeLayout.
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

public final class ViewNotoficationExpandedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button manage;

  @NonNull
  public final TextView notificationBody;

  /**
   * NotificationService passes this view's id, notification_title, to NotificationCustom together
   * with notification_body.
   */
  @NonNull
  public final TextView notificationTitle;

  private ViewNotoficationExpandedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button manage, @NonNull TextView notificationBody,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.manage = manage;
    this.notificationBody = notificationBody;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotoficationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotoficationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root;
    // attachment, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.view_notofication_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotoficationExpandedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run manage, then body, then title; for a layout lacking only the title, the first two
    // pass and id is left as notification_title when the break fires.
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

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new ViewNotoficationExpandedBinding((RelativeLayout) rootView, manage, notificationBody,
          notificationTitle);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
