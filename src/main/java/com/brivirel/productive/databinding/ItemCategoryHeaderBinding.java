/*
 * Wraps item_category_header, whose LinearLayout root must contain a child with the platform id
 * android.R.id.title. There is only one lookup, so bind checks it directly. The title view is
 * required, but only the root is kept.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemCategoryHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemCategoryHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root, which is the only view this binding holds.
    return rootView;
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and a true attachToParent needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.item_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryHeaderBinding bind(@NonNull View rootView) {
    // This uses the platform id rather than an app id, so the layout's child must carry that
    // framework id.
    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
    if (title == null) {
      // For this id the message reads Missing required view with ID: android:id/title.
      String missingId = rootView.getResources().getResourceName(android.R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the check, so a missing title is reported before a non-LinearLayout
    // root would throw ClassCastException.
    return new ItemCategoryHeaderBinding((LinearLayout) rootView);
  }
}
