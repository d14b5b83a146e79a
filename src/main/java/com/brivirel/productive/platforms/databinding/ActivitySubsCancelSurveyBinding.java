/*
 * Holds a direct reference to each view of the cancel-survey layout, so callers never repeat id
 * lookups. An instance is built by inflate, which inflates the layout without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by id in a fixed order. On the first failed lookup it throws a NullPointerException naming that
 * id, so any binding it returns has every field set. All fields are final and set once in the
 * constructor, and the object keeps no other state.
 */
package com.brivirel.productive.platforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.productive.platforms.LayoutIds;
import com.brivirel.productive.platforms.ViewIds;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubsCancelSurveyBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; bind casts the passed view to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout optionsLayout;

  /**
   * Found by the content_layout id, not by an id matching this field's name, so go by that id when
   * editing the layout.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatTextView option1Text;

  @NonNull
  public final AppCompatTextView option2Text;

  @NonNull
  public final AppCompatTextView option3Text;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Found by the bottom_text id; this field and option5Text are listed after bottomGuideline, in
   * lookup order.
   */
  @NonNull
  public final AppCompatTextView option4Text;

  /**
   * Found by the bottom_secondary_text id.
   */
  @NonNull
  public final AppCompatTextView option5Text;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Stores the views as given, with no checks of its own; bind is what makes sure none is null, so
   * direct callers must pass non-null views themselves.
   */
  public ActivitySubsCancelSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView closeImage,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout optionsLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView descriptionText, @NonNull Guideline topGuideline,
      @NonNull AppCompatTextView option1Text, @NonNull AppCompatTextView option2Text,
      @NonNull AppCompatTextView option3Text, @NonNull Guideline bottomGuideline,
      @NonNull AppCompatTextView option4Text, @NonNull AppCompatTextView option5Text,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.headerLayout = headerLayout;
    this.optionsLayout = optionsLayout;
    this.footerLayout = footerLayout;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.topGuideline = topGuideline;
    this.option1Text = option1Text;
    this.option2Text = option2Text;
    this.option3Text = option3Text;
    this.bottomGuideline = bottomGuideline;
    this.option4Text = option4Text;
    this.option5Text = option5Text;
    this.animationView = animationView;
    this.continueButton = continueButton;
  }

  /**
   * The view to pass to setContentView or to add to a hierarchy; every other field is a descendant
   * of it or the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsCancelSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsCancelSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent, and bind then runs on that root; passing parent still lets the inflater
    // build matching layout params.
    View root = inflater.inflate(LayoutIds.activity_subs_cancel_survey, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsCancelSurveyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the id that failed, and
    // that is what the error message reports.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the throw; the return is reached only when all lookups succeed.
    missingId: {
      id = ViewIds.back_image;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id.
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // No lookup and no failure is possible here, so id keeps the previous value, close_image.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = ViewIds.options_layout;
      ConstraintLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.survey_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.survey_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ViewIds.option1_text;
      AppCompatTextView option1Text = ViewBindings.findChildViewById(rootView, id);
      if (option1Text == null) {
        break missingId;
      }

      id = ViewIds.option2_text;
      AppCompatTextView option2Text = ViewBindings.findChildViewById(rootView, id);
      if (option2Text == null) {
        break missingId;
      }

      id = ViewIds.option3_text;
      AppCompatTextView option3Text = ViewBindings.findChildViewById(rootView, id);
      if (option3Text == null) {
        break missingId;
      }

      id = ViewIds.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Example: if the layout has no bottom_text view, id holds ViewIds.bottom_text when the
      // break runs, and the thrown message ends with that id's resource name.
      id = ViewIds.bottom_text;
      AppCompatTextView option4Text = ViewBindings.findChildViewById(rootView, id);
      if (option4Text == null) {
        break missingId;
      }

      id = ViewIds.bottom_secondary_text;
      AppCompatTextView option5Text = ViewBindings.findChildViewById(rootView, id);
      if (option5Text == null) {
        break missingId;
      }

      id = ViewIds.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new ActivitySubsCancelSurveyBinding((ConstraintLayout) rootView, backImage, closeImage,
          headerLayout, optionsLayout, footerLayout, titleLayout, titleText, subtitleText,
          descriptionText, topGuideline, option1Text, option2Text, option3Text, bottomGuideline,
          option4Text, option5Text, animationView, continueButton);
    }
    // Turns the numeric id into its resource name so the message identifies the absent view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required child, not a null dereference; it is thrown before
    // any binding exists, so a caller never sees a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
