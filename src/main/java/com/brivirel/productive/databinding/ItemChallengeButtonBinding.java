/*
 * Wraps item_challenge_button, a FrameLayout root holding one MaterialButton found by the id
 * challengeButton. Because there is a single lookup, bind checks it directly and throws a
 * NullPointerException naming the id if the button is missing.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class ItemChallengeButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from R.id.challengeButton.
   */
  @NonNull
  public final MaterialButton actionButton;

  public ItemChallengeButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and its layout params unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.item_challenge_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeButtonBinding bind(@NonNull View rootView) {
    // A view with this id that is not a MaterialButton throws ClassCastException rather than
    // reaching the null check.
    MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.challengeButton);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.challengeButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a missing button is reported before a non-FrameLayout
    // root would fail.
    return new ItemChallengeButtonBinding((FrameLayout) rootView, actionButton);
  }
}
