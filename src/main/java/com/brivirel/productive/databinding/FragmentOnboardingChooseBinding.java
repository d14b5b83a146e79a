/*
 * Binds the onboarding choose layout, whose one required descendant is an included layout bound by
 * LayoutOnboardingChooseBinding. bind finds that child, delegates to the nested bind, then wraps
 * the result together with the root cast to ConstraintLayout.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentOnboardingChooseBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final LayoutOnboardingChooseBinding chooseLayout;

  public FragmentOnboardingChooseBinding(final ConstraintLayout rootView,
      final LayoutOnboardingChooseBinding chooseLayout) {
    this.rootView = rootView;
    this.chooseLayout = chooseLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentOnboardingChooseBinding bind(final View view) {
    // With a single lookup, no running id is needed, and the error names this id directly.
    final View chooseLayoutView = ViewBindings.findChildViewById(view, 2131362322);
    if (chooseLayoutView == null) {
      final String resourceName = view.getResources().getResourceName(2131362322);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Nothing catches here, so any exception from the nested bind leaves this method unchanged.
    final LayoutOnboardingChooseBinding chooseLayout =
        LayoutOnboardingChooseBinding.bind(chooseLayoutView);
    // The cast comes after the nested bind, so a wrong root type is reported only once the child
    // has bound.
    final ConstraintLayout rootView = (ConstraintLayout) view;
    return new FragmentOnboardingChooseBinding(rootView, chooseLayout);
  }

  public static FragmentOnboardingChooseBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingChooseBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.fragment_onboarding_choose, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
