/*
 * Wraps a layout whose root view is itself the onboarding hint view, so both fields name that one
 * object and bind performs no child lookups.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.widget.OnboardingHintView;

public final class LayoutOnboardingChallengeBinding implements ViewBinding {
  public final OnboardingHintView rootView;

  public final OnboardingHintView hint;

  public LayoutOnboardingChallengeBinding(
      OnboardingHintView rootView,
      OnboardingHintView hint) {
    this.rootView = rootView;
    this.hint = hint;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException with the message rootView, and a root of any other
   * type fails the cast with ClassCastException.
   */
  public static LayoutOnboardingChallengeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OnboardingHintView hint = (OnboardingHintView) rootView;

    return new LayoutOnboardingChallengeBinding((OnboardingHintView) rootView, hint);
  }

  public static LayoutOnboardingChallengeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOnboardingChallengeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558564, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
