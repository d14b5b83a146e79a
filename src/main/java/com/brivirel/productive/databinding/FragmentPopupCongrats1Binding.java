/*
 * Gives typed access to the views of the fragment_popup_congrats_1 layout, a FrameLayout root
 * holding a Lottie animation view, a LinearLayout and two text views. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id and builds the instance, or
 * throws a NullPointerException naming the first id it cannot find. Every field is final and set
 * once in the constructor, so one binding describes one inflated tree.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.productive.R;

public final class FragmentPopupCongrats1Binding implements ViewBinding {
  public final FrameLayout rootView;

  public final LottieAnimationView animationView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both arguments.
   */
  public final FrameLayout frameLayout;

  /**
   * Holds the view with id tvTitle; secondTextView holds the view with id tvSubtitle.
   */
  public final AppCompatTextView firstTextView;

  public final LinearLayout linearLayout;

  public final AppCompatTextView secondTextView;

  public FragmentPopupCongrats1Binding(FrameLayout rootView,
      LottieAnimationView animationView, FrameLayout frameLayout,
      AppCompatTextView firstTextView, LinearLayout linearLayout,
      AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.frameLayout = frameLayout;
    this.firstTextView = firstTextView;
    this.linearLayout = linearLayout;
    this.secondTextView = secondTextView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentPopupCongrats1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it only uses parent for layout params; the root is
   * added here instead, which needs a non-null parent whenever attachToParent is true.
   */
  public static FragmentPopupCongrats1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup_congrats_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPopupCongrats1Binding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the labeled block leaves it on the first
    // missing view; if tvTitle and tvSubtitle are both absent, the message names tvTitle.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animationView);
      if (animationView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
      if (secondTextView == null) {
        break missingId;
      }

      return new FragmentPopupCongrats1Binding(frameLayout, animationView, frameLayout,
          firstTextView, linearLayout, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
