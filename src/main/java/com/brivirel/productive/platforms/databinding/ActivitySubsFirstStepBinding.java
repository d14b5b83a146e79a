/*
 * Holds a direct reference to each required view of the first-step subscription layout. inflate
 * inflates the layout detached, adds it to a parent on request, and hands the root to bind. bind
 * looks up the children by id in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names it. A returned binding therefore has all twelve fields set,
 * and it keeps no state beyond them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.platforms.R;
import com.brivirel.productive.platforms.sos.widget.FirstStepImageView;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubsFirstStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the close_image id, not by an id matching this field's name.
   */
  @NonNull
  public final AppCompatImageView backImage;

  /**
   * Same object as rootView, since bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Found by the main_layout id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * A FirstStepImageView found by the animation_view id; if the view with that id in the layout is
   * of another type, the assignment fails with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final FirstStepImageView stepImage;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatTextView descriptionTextView2;

  @NonNull
  public final MaterialButton topTrialButton;

  /**
   * Assigns the arguments unchecked; only bind makes sure each one is non-null.
   */
  public ActivitySubsFirstStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView footerText, @NonNull FirstStepImageView stepImage,
      @NonNull MaterialButton continueButton, @NonNull AppCompatTextView descriptionTextView2,
      @NonNull MaterialButton topTrialButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.rootContainer = rootContainer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.stepImage = stepImage;
    this.continueButton = continueButton;
    this.descriptionTextView2 = descriptionTextView2;
    this.topTrialButton = topTrialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned and bound; the parent is
    // used only for layout params unless attachToParent is set.
    View root = inflater.inflate(R.layout.activity_subs_first_step, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsFirstStepBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // below only when some required view is absent.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // No lookup and no failure is possible here, so id still holds close_image.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.main_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The heading_text and subheading_text ids fill titleText and subtitleText.
      id = R.id.heading_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subheading_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // footerText comes from the bottom_text id.
      id = R.id.bottom_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      FirstStepImageView stepImage = ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_text_view2;
      AppCompatTextView descriptionTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView2 == null) {
        break missingId;
      }

      id = R.id.top_trial_button;
      MaterialButton topTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (topTrialButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; rootView is cast once more to fill the
      // typed root field.
      return new ActivitySubsFirstStepBinding((ConstraintLayout) rootView, backImage, rootContainer,
          contentLayout, titleText, subtitleText, descriptionText, footerText, stepImage,
          continueButton, descriptionTextView2, topTrialButton);
    }
    // Example: with no top_trial_button in the layout, id was last set to R.id.top_trial_button,
    // so that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
