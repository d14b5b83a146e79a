package com.brivirel.productive.databinding;

import If.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import c3.a_2;

import com.brivirel.productive.R;

/**
 * Holds only the root; the footer text is checked in bind but kept in no field.
 */
public final class ItemChallengeFollowBinding implements a_2 {
  @NonNull
  public final FrameLayout rootView;

  public ItemChallengeFollowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_challenge_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeFollowBinding bind(@NonNull View rootView) {
    // The view with R.id.footerText must exist and be an AppCompatTextView, or binding fails.
    AppCompatTextView descriptionText = (AppCompatTextView) b_2.i(R.id.footerText, rootView);
    if (descriptionText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.footerText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or ClassCastException.
    return new ItemChallengeFollowBinding((FrameLayout) rootView);
  }
}
