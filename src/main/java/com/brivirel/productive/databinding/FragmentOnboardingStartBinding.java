/*
 * Binds the onboarding start layout: a ConstraintLayout root with one required included layout,
 * bound through LayoutOnboardingStartBinding. The root is kept as both rootView and container.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentOnboardingStartBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final LayoutOnboardingStartBinding startLayout;

  /**
   * When built by bind this is the same object as rootView.
   */
  public final ConstraintLayout container;

  public FragmentOnboardingStartBinding(final ConstraintLayout rootView,
      final LayoutOnboardingStartBinding startLayout, final ConstraintLayout container) {
    this.rootView = rootView;
    this.startLayout = startLayout;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentOnboardingStartBinding bind(final View view) {
    // This is the only lookup, so the error below names this id without a running variable.
    final View startLayoutView = ViewBindings.findChildViewById(view, 2131362318);
    if (startLayoutView == null) {
      final String resourceName = view.getResources().getResourceName(2131362318);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The nested bind runs before the root cast, and any exception from it propagates unchanged.
    final LayoutOnboardingStartBinding startLayout =
        LayoutOnboardingStartBinding.bind(startLayoutView);
    // A root that is not a ConstraintLayout fails here with ClassCastException, after the included
    // layout has bound.
    final ConstraintLayout rootView = (ConstraintLayout) view;
    return new FragmentOnboardingStartBinding(rootView, startLayout, rootView);
  }

  public static FragmentOnboardingStartBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingStartBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.fragment_onboarding_start, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
