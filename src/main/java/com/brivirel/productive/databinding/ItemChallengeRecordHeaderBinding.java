/*
 * Binds the item_challenge_record_header layout, a ConstraintLayout that holds a divider and a
 * title text view. The inflate overloads build the root and pass it to bind. bind looks up the two
 * children, stops at the first one that is missing and throws with its resource name. Otherwise it
 * returns a binding that holds the root, the divider and the title.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemChallengeRecordHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  public ItemChallengeRecordHeaderBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemChallengeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_challenge_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeRecordHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The divider field comes from the view whose id is headerDivider. A layout without that id
      // throws naming headerDivider, and title is not checked.
      id = R.id.headerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // have been found.
      return new ItemChallengeRecordHeaderBinding((ConstraintLayout) rootView, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
