/*
 * Wraps a layout whose root is itself the onboarding swipe view, so rootView and swipe name one
 * object and bind looks up no children.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.widget.OnboardingSwipeView;

public final class LayoutOnboardingSwipeBinding implements ViewBinding {
  public final OnboardingSwipeView rootView;

  public final OnboardingSwipeView swipe;

  public LayoutOnboardingSwipeBinding(
      OnboardingSwipeView rootView,
      OnboardingSwipeView swipe) {
    this.rootView = rootView;
    this.swipe = swipe;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException with the message rootView, and a root of any other
   * type fails the cast with ClassCastException.
   */
  public static LayoutOnboardingSwipeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OnboardingSwipeView swipe = (OnboardingSwipeView) rootView;

    return new LayoutOnboardingSwipeBinding((OnboardingSwipeView) rootView, swipe);
  }

  public static LayoutOnboardingSwipeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOnboardingSwipeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the view is attached by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558568, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
