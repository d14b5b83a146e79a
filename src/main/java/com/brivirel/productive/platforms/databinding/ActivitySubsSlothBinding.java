/*
 * Binds the sloth subscription layout's views to typed fields, taking the layout from LayoutIds
 * and every child id from ViewIds. Both inflate overloads build the tree and delegate to bind.
 * bind checks each required child in order and builds the binding only when all of them are
 * present; otherwise it throws with the name of the first missing id. Several fields are filled
 * from ids named differently from the field, so the id used in bind, not the field's name, decides
 * which view a field holds.
 */
package com.brivirel.productive.platforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.platforms.LayoutIds;
import com.brivirel.productive.platforms.ViewIds;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubsSlothBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * Refers to the root view itself; bind casts rootView rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * The two Guideline fields are bound like any other required child, so removing either one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView benefitText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatTextView ctaText;

  @NonNull
  public final AppCompatImageView slothImage;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public static ActivitySubsSlothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsSlothBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from LayoutIds. Passing false leaves attaching to the step below,
    // while a non-null parent still supplies layout params.
    View view = inflater.inflate(LayoutIds.activitySubsSloth, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Takes every view as already resolved and stores it unchecked; bind is what ensures none is
   * missing.
   */
  public ActivitySubsSlothBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView headerImage, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView priceText, @NonNull Guideline topGuideline,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView benefitText,
      @NonNull AppCompatTextView footerText, @NonNull Guideline bottomGuideline,
      @NonNull AppCompatTextView ctaText, @NonNull AppCompatImageView slothImage,
      @NonNull MaterialButton continueButton) {
    this.root = root;
    this.headerImage = headerImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.topGuideline = topGuideline;
    this.subtitleText = subtitleText;
    this.benefitText = benefitText;
    this.footerText = footerText;
    this.bottomGuideline = bottomGuideline;
    this.ctaText = ctaText;
    this.slothImage = slothImage;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySubsSlothBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below reports the id that failed.
    int id;
    missingId: {
      // headerImage is taken from the view with id ViewIds.iconImage; changing that id, not the
      // field name, changes which view is bound.
      id = ViewIds.iconImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // contentLayout needs no lookup: it is rootView cast to ConstraintLayout, and the cast
      // throws ClassCastException for any other root type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // benefitText is filled from ViewIds.periodText, and footerText just below is filled from
      // ViewIds.trialText.
      id = ViewIds.periodText;
      AppCompatTextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = ViewIds.trialText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ViewIds.ctaText;
      AppCompatTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = ViewIds.slothImage;
      AppCompatImageView slothImage = ViewBindings.findChildViewById(rootView, id);
      if (slothImage == null) {
        break missingId;
      }

      id = ViewIds.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // root and contentLayout are both rootView, so the binding holds the same ConstraintLayout
      // twice.
      return new ActivitySubsSlothBinding((ConstraintLayout) rootView, headerImage, contentLayout,
          titleText, descriptionText, priceText, topGuideline, subtitleText, benefitText, footerText,
          bottomGuideline, ctaText, slothImage, continueButton);
    }
    // Reached only through a break. For example, if every lookup before ctaText succeeds and
    // ctaText is absent, id is ViewIds.ctaText and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
