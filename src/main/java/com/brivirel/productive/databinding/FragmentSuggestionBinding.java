/*
 * Wraps the fragment_suggestion layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. Bind checks that each required child id is present, casts it to its widget type and hands
 * the views to the constructor. A missing child stops bind with a NullPointerException that names
 * the id, so a binding returned by bind has every field set. The root itself must be a
 * MotionLayout, and it fills both rootView and motionLayout.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSuggestionBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  /**
   * This is the same instance as rootView, because bind casts the root once and passes it for both
   * parameters.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * Bound from R.id.titleText, not from an id named after the field.
   */
  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Bound from R.id.footerText.
   */
  @NonNull
  public final AppCompatTextView bottomText;

  public FragmentSuggestionBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout motionLayout, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull AppCompatTextView bottomText) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.firstText = firstText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the MotionLayout root, which is the same object held in motionLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against a
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand afterwards. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-id message.
      MotionLayout motionLayout = (MotionLayout) rootView;

      // Checks run in this fixed order, and when several ids are absent the message names the
      // first one reached. For example, with titleText and footerText both missing it reports
      // titleText.
      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstImage;
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView bottomText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // Reached only after all eight lookups have succeeded.
      return new FragmentSuggestionBinding((MotionLayout) rootView, motionLayout, firstText,
          firstImage, secondImage, primaryButton, secondaryButton, bottomText);
    }
    // Reached only through a break. getResourceName returns the id in package:type/entry form, so
    // the message ends with something like :id/footerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
