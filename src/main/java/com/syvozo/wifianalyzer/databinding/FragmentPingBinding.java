/*
 * Binds the ping screen's layout: buttons, a Console, text views and five input fields. Each input
 * field is found as a plain View and handed to ViewEditBinding.bind, so the holder exposes count,
 * host, interval, timeout and ttl as nested bindings rather than as raw views. bind checks the
 * children in a fixed order and stops at the first one that is absent. inflate builds the tree and
 * passes its root to bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jraska.console.Console;
import com.syvozo.wifianalyzer.R;

public final class FragmentPingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatButton clearBtn;

  @NonNull
  public final Console console;

  /**
   * count, host, interval, timeout and ttl are all ViewEditBinding instances, so callers reach the
   * text through their inputEditText and inputLayout fields.
   */
  @NonNull
  public final ViewEditBinding count;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final TextView homeDesc;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final ViewEditBinding host;

  @NonNull
  public final ViewEditBinding interval;

  @NonNull
  public final AppCompatButton runPingBtn;

  @NonNull
  public final ViewEditBinding timeout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ViewEditBinding ttl;

  private FragmentPingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull CardView cardView, @NonNull AppCompatButton clearBtn, @NonNull Console console,
      @NonNull ViewEditBinding count, @NonNull LinearLayout editContainer,
      @NonNull TextView homeDesc, @NonNull TextView homeTitle, @NonNull ViewEditBinding host,
      @NonNull ViewEditBinding interval, @NonNull AppCompatButton runPingBtn,
      @NonNull ViewEditBinding timeout, @NonNull ConstraintLayout toolbar,
      @NonNull ViewEditBinding ttl) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cardView = cardView;
    this.clearBtn = clearBtn;
    this.console = console;
    this.count = count;
    this.editContainer = editContainer;
    this.homeDesc = homeDesc;
    this.homeTitle = homeTitle;
    this.host = host;
    this.interval = interval;
    this.runPingBtn = runPingBtn;
    this.timeout = timeout;
    this.toolbar = toolbar;
    this.ttl = ttl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only borrows its layout parameters; the add is a separate step, and
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id on the first missing child, and later
    // lookups are skipped.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      AppCompatButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.console;
      Console console = ViewBindings.findChildViewById(rootView, id);
      if (console == null) {
        break missingId;
      }

      id = R.id.count;
      // The found view is kept untyped and passed to ViewEditBinding.bind, which needs it to be a
      // TextInputLayout containing an inputEditText child.
      View count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }
      // If the nested inputEditText is missing, ViewEditBinding.bind throws its own exception,
      // which names that inner ID rather than count.
      ViewEditBinding countBinding = ViewEditBinding.bind(count);

      id = R.id.editContainer;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.homeDesc;
      TextView homeDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeDesc == null) {
        break missingId;
      }

      id = R.id.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.host;
      View host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }
      // host, interval, timeout and ttl follow the same pattern as count, each wrapped in its own
      // ViewEditBinding.
      ViewEditBinding hostBinding = ViewEditBinding.bind(host);

      id = R.id.interval;
      View interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }
      ViewEditBinding intervalBinding = ViewEditBinding.bind(interval);

      id = R.id.runPingBtn;
      AppCompatButton runPingBtn = ViewBindings.findChildViewById(rootView, id);
      if (runPingBtn == null) {
        break missingId;
      }

      id = R.id.timeout;
      View timeout = ViewBindings.findChildViewById(rootView, id);
      if (timeout == null) {
        break missingId;
      }
      ViewEditBinding timeoutBinding = ViewEditBinding.bind(timeout);

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ttl;
      View ttl = ViewBindings.findChildViewById(rootView, id);
      if (ttl == null) {
        break missingId;
      }
      ViewEditBinding ttlBinding = ViewEditBinding.bind(ttl);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPingBinding((ConstraintLayout) rootView, backBtn, cardView, clearBtn,
          console, countBinding, editContainer, homeDesc, homeTitle, hostBinding, intervalBinding,
          runPingBtn, timeoutBinding, toolbar, ttlBinding);
    }
    // Only a direct lookup failure reaches this point; failures inside a nested
    // ViewEditBinding.bind have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
