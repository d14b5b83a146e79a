/*
 * Binds the views of the meet-future fragment layout, whose root is a MotionLayout, to typed
 * fields. The inflate overloads create the tree and pass it to bind. bind first casts the root,
 * then resolves each required child by R.id in order, including two Lottie animation views and
 * three guidelines. The first missing child stops bind with an exception naming its id; otherwise
 * all references go to the constructor, and getRoot hands back the MotionLayout for the caller to
 * attach.
 */
package com.brivirel.productive.promos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.productive.promos.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMeetFutureBinding implements ViewBinding {

  /**
   * Typed as MotionLayout, so getRoot returns that type and callers can use its transition methods
   * without a cast.
   */
  @NonNull
  public final MotionLayout root;

  /**
   * Same object as root: bind sets it by casting rootView, not by a child lookup.
   */
  @NonNull
  public final MotionLayout contentMotion;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * One of two Lottie views; secondAnimationView is bound separately by its own id, and both must
   * exist in the layout.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LottieAnimationView secondAnimationView;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public static FragmentMeetFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetFutureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a non-null parent only supplies layout
    // params, and attaching happens in the next step when requested.
    View view = inflater.inflate(R.layout.fragment_meet_future, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs after any attach, so a missing child throws even when the view was already added
    // to parent.
    return bind(view);
  }

  public FragmentMeetFutureBinding(@NonNull MotionLayout root,
      @NonNull MotionLayout contentMotion, @NonNull MaterialButton actionButton,
      @NonNull AppCompatTextView titleText, @NonNull LottieAnimationView animationView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull LottieAnimationView secondAnimationView, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView captionText,
      @NonNull ConstraintLayout containerLayout, @NonNull Guideline bottomGuideline,
      @NonNull AppCompatTextView footerText) {
    this.root = root;
    this.contentMotion = contentMotion;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.animationView = animationView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.secondAnimationView = secondAnimationView;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.containerLayout = containerLayout;
    this.bottomGuideline = bottomGuideline;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMeetFutureBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root that is not a MotionLayout fails with
    // ClassCastException before any child is looked up.
    MotionLayout contentMotion = (MotionLayout) rootView;

    int id;
    // Any null lookup breaks out of this block to the throw; only full success returns. For
    // example, with actionButton and titleText found but animationView missing, id is
    // R.id.animationView on exit.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.secondAnimationView;
      LottieAnimationView secondAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (secondAnimationView == null) {
        break missingId;
      }

      id = R.id.bodyText;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and contentMotion are the same MotionLayout.
      return new FragmentMeetFutureBinding((MotionLayout) rootView, contentMotion, actionButton,
          titleText, animationView, startGuideline, endGuideline, secondAnimationView, bodyText,
          iconImage, captionText, containerLayout, bottomGuideline, footerText);
    }
    // getResourceName gives the id's full package:type/entry name, which the exception message
    // carries instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
