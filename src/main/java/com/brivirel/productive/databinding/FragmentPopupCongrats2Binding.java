/*
 * Gives typed access to the fragment_popup_congrats_2 layout, whose FrameLayout root contains a
 * MotionLayout, a Lottie animation view and title and subtitle text views. inflate creates the
 * view tree and delegates to bind. bind checks five ids in a fixed order and throws a
 * NullPointerException carrying the resource name of the first one it cannot find.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.productive.R;

public final class FragmentPopupCongrats2Binding implements ViewBinding {
  public final FrameLayout rootView;

  public final MotionLayout motionLayout;

  public final LottieAnimationView animationView;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  public final FrameLayout frameLayout;

  /**
   * Holds the view with id tvSubtitle.
   */
  public final AppCompatTextView textView;

  public FragmentPopupCongrats2Binding(FrameLayout rootView,
      MotionLayout motionLayout, LottieAnimationView animationView,
      FrameLayout frameLayout, AppCompatTextView textView) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.animationView = animationView;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentPopupCongrats2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params; the root is added to it here when
   * attachToParent is true, which requires parent to be non-null.
   */
  public static FragmentPopupCongrats2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup_congrats_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPopupCongrats2Binding bind(View rootView) {
    int id;
    // Every id below must resolve, including frameLayout and tvTitle, or bind throws; id is
    // updated before each lookup so the message names the view that was missing.
    missingId: {
      id = R.id.motionLayout;
      MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, R.id.motionLayout);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animationView);
      if (animationView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; reached only after
      // motionLayout and animationView were found.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.frameLayout;
      View frameLayout2 = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FragmentPopupCongrats2Binding(frameLayout, motionLayout, animationView,
          frameLayout, tvSubtitle);
    }
    // getResourceName returns the package:type/entry form, so a missing tvTitle yields a message
    // ending in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
