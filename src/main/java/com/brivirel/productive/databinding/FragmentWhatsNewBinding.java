/*
 * Wraps the fragment_whats_new layout so callers get its views as typed final fields. Each inflate
 * overload inflates the layout and sends the root to bind. Bind looks up each required child by id
 * in a fixed order and casts it, then builds the binding only if every lookup succeeds. If any
 * lookup finds nothing, bind throws a NullPointerException naming that id. The root must be a
 * MotionLayout and serves as both rootView and motionLayout.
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

public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound from R.id.headerImage.
   */
  @NonNull
  public final AppCompatImageView firstImage;

  /**
   * Bound from R.id.illustrationImage.
   */
  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * Bound from R.id.secondaryButton.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * Bound from R.id.footerText.
   */
  @NonNull
  public final AppCompatTextView bodyText;

  public FragmentWhatsNewBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout motionLayout, @NonNull ConstraintLayout constraintContainer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull MaterialButton actionButton,
      @NonNull AppCompatTextView bodyText) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.constraintContainer = constraintContainer;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.actionButton = actionButton;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the MotionLayout root, the same instance as motionLayout.
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching happens by hand afterwards, and that
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root that is not a MotionLayout throws ClassCastException before any
      // id is checked.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.headerImageSeparator;
      // This lookup has no cast, so any view type with this id passes; bind requires only that the
      // view exists.
      View firstImageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstImageSeparator == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // bind requires this view to exist, but the binding has no field for it.
      id = R.id.chipSpecial;
      AppCompatTextView chipSpecial = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chipSpecial == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Reached only after all eight ids have been found.
      return new FragmentWhatsNewBinding((MotionLayout) rootView, motionLayout, constraintContainer,
          titleText, firstImage, secondImage, actionButton, bodyText);
    }
    // The name comes back in package:type/entry form, for example ending in :id/chipSpecial when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
