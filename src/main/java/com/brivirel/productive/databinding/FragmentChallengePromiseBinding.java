/*
 * Binds the fragment_challenge_promise layout, a MotionLayout root with a promise button, texts, a
 * promise view, a rounded shape and a sign container. bind requires twelve child IDs in a fixed
 * order and stores seven of them. The other five must exist but are discarded. The root is exposed
 * under three names, rootView, motionLayout and rootLayout, which all refer to one object when
 * built through bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.SymmetricRoundRectView;
import com.brivirel.productive.widget.ChallengePromiseView;
import com.google.android.material.button.MaterialButton;

public final class FragmentChallengePromiseBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Holds the same MotionLayout that bind passes as rootView. rootLayout is copied from this
   * field's argument.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final AppCompatTextView promiseText;

  @NonNull
  public final ChallengePromiseView promiseView;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Filled from the view with ID view2.
   */
  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Filled from the view with ID view3.
   */
  @NonNull
  public final SymmetricRoundRectView roundRectView;

  /** The names the fragment reads: the root MotionLayout, and the "sign here" hint it hides. */
  @NonNull
  public final MotionLayout rootLayout;

  /**
   * Typed as plain View, so callers reach only View methods on it unless they cast.
   */
  @NonNull
  public final View signContainer;

  /**
   * Takes nine arguments; rootLayout is not a parameter and is copied from motionLayout during
   * construction.
   */
  public FragmentChallengePromiseBinding(@NonNull final MotionLayout rootView,
      @NonNull final MaterialButton button, @NonNull final AppCompatTextView promiseText,
      @NonNull final ChallengePromiseView promiseView, @NonNull final MotionLayout motionLayout,
      @NonNull final LinearLayout textLayout, @NonNull final AppCompatTextView descriptionText,
      @NonNull final SymmetricRoundRectView roundRectView, @NonNull final View signContainer) {
    this.rootView = rootView;
    this.button = button;
    this.promiseText = promiseText;
    this.promiseView = promiseView;
    this.motionLayout = motionLayout;
    this.textLayout = textLayout;
    this.descriptionText = descriptionText;
    this.roundRectView = roundRectView;
    // rootLayout takes motionLayout, not rootView. The two only match when the caller passes the
    // same object for both, as bind does.
    this.rootLayout = motionLayout;
    this.signContainer = signContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengePromiseBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentChallengePromiseBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengePromiseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_challenge_promise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentChallengePromiseBinding.bind(root);
  }

  @NonNull
  public static FragmentChallengePromiseBinding bind(@NonNull final View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // arrow, header_text, img, sub_img and text_title are required but not kept. Removing any of
      // them from the layout makes bind throw even though no field refers to it.
      id = R.id.arrow;
      final AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // promise_button fills the button field.
      id = R.id.promise_button;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header_text;
      final AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.img;
      final AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.promise_text;
      final AppCompatTextView promiseText = ViewBindings.findChildViewById(rootView, id);
      if (promiseText == null) {
        break missingId;
      }

      id = R.id.promise_view;
      final ChallengePromiseView promiseView = ViewBindings.findChildViewById(rootView, id);
      if (promiseView == null) {
        break missingId;
      }

      id = R.id.sub_img;
      final AppCompatImageView subImg = ViewBindings.findChildViewById(rootView, id);
      if (subImg == null) {
        break missingId;
      }

      // The root is cast only after seven lookups succeed, so a root that is not a MotionLayout
      // fails with ClassCastException at this point and not earlier.
      final MotionLayout motionLayout = (MotionLayout) rootView;
      id = R.id.text_layout;
      final LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      final AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view2;
      final AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.view3;
      final SymmetricRoundRectView roundRectView = ViewBindings.findChildViewById(rootView, id);
      if (roundRectView == null) {
        break missingId;
      }

      // sign_container is checked last. If it is the only absent view, the exception names it.
      id = R.id.sign_container;
      final View signContainer = ViewBindings.findChildViewById(rootView, id);
      if (signContainer == null) {
        break missingId;
      }

      // motionLayout is passed twice, as the root and as the motionLayout argument. That makes
      // rootView, motionLayout and rootLayout the same view.
      return new FragmentChallengePromiseBinding(motionLayout, button, promiseText, promiseView,
          motionLayout, textLayout, descriptionText, roundRectView, signContainer);
    }
    // id holds whichever ID was assigned just before the failed lookup, e.g. view3 if that search
    // returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
