/*
 * Binds the onboarding hint layout, whose views are added straight into a given parent rather than
 * returned as a root of their own. The only inflate method takes that parent, inflates into it and
 * binds the parent. As a result, rootView is the parent, and message and hintText are both the one
 * text view found under it.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutOnboardingHintViewBinding implements ViewBinding {
  public final View rootView;

  public final AppCompatTextView message;

  /** The hint's text: the same view as message. */
  public final AppCompatTextView hintText;

  public LayoutOnboardingHintViewBinding(
      View rootView,
      AppCompatTextView message) {
    this.rootView = rootView;
    this.message = message;
    this.hintText = message;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutOnboardingHintViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362276;
      AppCompatTextView message = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new LayoutOnboardingHintViewBinding(rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no overload without a parent: a null parent throws NullPointerException with the
   * message parent before any inflation happens.
   */
  public static LayoutOnboardingHintViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind is then called on parent
    // and searches among its children for the message view.
    inflater.inflate(2131558566, parent);
    return bind(parent);
  }
}
