/*
 * Binds the view_edit layout, whose root is a TextInputLayout holding an inputEditText. inflate
 * builds the tree, and the ping screen also calls bind directly on each included input field. bind
 * looks up the edit text, casts the root and returns a holder, or throws if the edit text is
 * missing.
 */
package com.syvozo.wifianalyzer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syvozo.wifianalyzer.R;

public final class ViewEditBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  /**
   * inputLayout and rootView are the same object, so getRoot and inputLayout return identical
   * references.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  private ViewEditBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is a separate step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a break means inputEditText was not found.
      id = R.id.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // The root view itself is the input layout.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      // Both casts need the view passed in to be a TextInputLayout; a view of any other type
      // throws ClassCastException.
      return new ViewEditBinding((TextInputLayout) rootView, inputEditText, inputLayout);
    }
    // The resource name comes from the view passed in, so a caller such as the ping screen sees
    // this inner ID rather than its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
