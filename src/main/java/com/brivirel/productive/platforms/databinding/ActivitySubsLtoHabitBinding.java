/*
 * Holds a direct reference to each required view of the LTO habit subscription layout. inflate
 * inflates the layout detached, adds it to a parent on request, and passes the root to bind. bind
 * looks up fourteen children by id in a fixed order and uses the root view itself for one more
 * field. It stops at the first absent view with a NullPointerException naming that id. Several
 * fields are found by ids unlike their names, so go by each lookup in bind when editing the
 * layout.
 */
package com.brivirel.productive.platforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.platforms.LayoutIds;
import com.brivirel.productive.platforms.ViewIds;
import com.brivirel.productive.platforms.sos.screens.ltoHabit.LtoHabitBackgroundImageView;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubsLtoHabitBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the passed view to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An LtoHabitBackgroundImageView found by the background_image id; a view of another type there
   * ends in a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final LtoHabitBackgroundImageView backgroundImage;

  /**
   * Found by the close_image id.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView option1Text;

  @NonNull
  public final AppCompatTextView option2Text;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * A LinearLayout, unlike the other containers, found by the options_container id.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final AppCompatTextView option3Text;

  @NonNull
  public final AppCompatTextView option4Text;

  @NonNull
  public final AppCompatTextView option5Text;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Stores each argument unchecked; the non-null guarantee comes from bind.
   */
  public ActivitySubsLtoHabitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LtoHabitBackgroundImageView backgroundImage, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView option1Text,
      @NonNull AppCompatTextView option2Text, @NonNull MaterialButton continueButton,
      @NonNull LinearLayout optionsLayout, @NonNull AppCompatTextView option3Text,
      @NonNull AppCompatTextView option4Text, @NonNull AppCompatTextView option5Text,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.rootContainer = rootContainer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.option1Text = option1Text;
    this.option2Text = option2Text;
    this.continueButton = continueButton;
    this.optionsLayout = optionsLayout;
    this.option3Text = option3Text;
    this.option4Text = option4Text;
    this.option5Text = option5Text;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsLtoHabitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsLtoHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root and can be bound; a given parent
    // only supplies layout params unless attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_subs_lto_habit, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsLtoHabitBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that failed.
    int id;
    // A null lookup breaks out of this block past the return, leading to the throw below.
    missingId: {
      id = ViewIds.background_image;
      LtoHabitBackgroundImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.close_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup here, so this step cannot fail and id still holds close_image.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // From here on the ids run one step ahead of the field names: subtitleText comes from
      // description_text, descriptionText from option1_text, option1Text from option2_text, and
      // option2Text from option3_text.
      id = ViewIds.description_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.option1_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.option2_text;
      AppCompatTextView option1Text = ViewBindings.findChildViewById(rootView, id);
      if (option1Text == null) {
        break missingId;
      }

      id = ViewIds.option3_text;
      AppCompatTextView option2Text = ViewBindings.findChildViewById(rootView, id);
      if (option2Text == null) {
        break missingId;
      }

      // continueButton comes from the secondary_button id.
      id = ViewIds.secondary_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.options_container;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // The three item ids fill option3Text, option4Text and option5Text in that order:
      // item1_text, item2_text, item3_text.
      id = ViewIds.item1_text;
      AppCompatTextView option3Text = ViewBindings.findChildViewById(rootView, id);
      if (option3Text == null) {
        break missingId;
      }

      id = ViewIds.item2_text;
      AppCompatTextView option4Text = ViewBindings.findChildViewById(rootView, id);
      if (option4Text == null) {
        break missingId;
      }

      id = ViewIds.item3_text;
      AppCompatTextView option5Text = ViewBindings.findChildViewById(rootView, id);
      if (option5Text == null) {
        break missingId;
      }

      // Example: if bottom_text is absent, id holds ViewIds.bottom_text at the break, so the
      // message names bottom_text, not footerText.
      id = ViewIds.bottom_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after every one of the fourteen child lookups returned a view.
      return new ActivitySubsLtoHabitBinding((ConstraintLayout) rootView, backgroundImage,
          iconImage, rootContainer, contentLayout, titleText, subtitleText, descriptionText,
          option1Text, option2Text, continueButton, optionsLayout, option3Text, option4Text,
          option5Text, footerText);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so callers get a complete binding or an exception, never a
    // partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
