/*
 * Binds the onboarding skip layout, whose only kept view is its FrameLayout root, stored as both
 * rootView and frame. bind requires two text views and an image to exist but keeps none of them.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentOnboardingSkipBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final FrameLayout frame;

  public FragmentOnboardingSkipBinding(final FrameLayout rootView,
      final FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentOnboardingSkipBinding bind(final View view) {
    // The cast happens before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing child is reported.
    final FrameLayout rootView = (FrameLayout) view;
    // id holds the view being looked up, for the error message
    int id = 2131362139;
    // All three checks test presence only; the first miss ends the chain with id left on that
    // view.
    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362139) != null) {
      id = 2131362286;
      if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362286) != null) {
        id = 2131362822;
        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362822) != null) {
          // frame is the root itself, not a child.
          return new FragmentOnboardingSkipBinding(rootView, rootView);
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentOnboardingSkipBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingSkipBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.fragment_onboarding_skip, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
