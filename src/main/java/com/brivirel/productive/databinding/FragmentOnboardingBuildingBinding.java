/*
 * Binds the onboarding building layout: inflate builds it and hands the root to bind. bind
 * requires two descendants, keeps the animation view, and stores the MotionLayout root as both
 * rootView and motionLayout.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.productive.R;

public final class FragmentOnboardingBuildingBinding implements ViewBinding {

  public final MotionLayout rootView;

  public final LottieAnimationView animation;

  public final MotionLayout motionLayout;

  public FragmentOnboardingBuildingBinding(final MotionLayout rootView,
      final LottieAnimationView animation, final MotionLayout motionLayout) {
    this.rootView = rootView;
    this.animation = animation;
    this.motionLayout = motionLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentOnboardingBuildingBinding bind(final View view) {
    // id holds the view being looked up, for the error message
    int id = 2131361952;
    // A null result leaves id at its first value and skips straight to the throw.
    final LottieAnimationView animation =
        (LottieAnimationView) ViewBindings.findChildViewById(view, 2131361952);
    if (animation != null) {
      id = 2131362500;
      // The text view must exist but is kept in no field.
      if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362500) != null) {
        // The root is cast only after both lookups pass, so a missing child is reported before a
        // wrongly typed root.
        final MotionLayout rootView = (MotionLayout) view;
        return new FragmentOnboardingBuildingBinding(rootView, animation, rootView);
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentOnboardingBuildingBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingBuildingBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done separately just below and
    // needs parent to be non-null.
    final View view = inflater.inflate(R.layout.fragment_onboarding_building, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
