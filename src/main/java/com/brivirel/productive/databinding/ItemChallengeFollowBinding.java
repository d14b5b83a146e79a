/*
 * Wraps item_challenge_follow, a FrameLayout root that must contain a text view with id
 * footerText, although the binding keeps only the root. Bind fails with a NullPointerException
 * naming footerText if that child is absent.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemChallengeFollowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemChallengeFollowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout root, the only view this binding holds.
    return rootView;
  }

  @NonNull
  public static ItemChallengeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params only; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_challenge_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeFollowBinding bind(@NonNull View rootView) {
    // A view with this id that is not an AppCompatTextView throws ClassCastException before the
    // null check.
    AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.footerText);
    if (descriptionText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.footerText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the check, so a missing footerText is reported before a wrong root
    // type.
    return new ItemChallengeFollowBinding((FrameLayout) rootView);
  }
}
