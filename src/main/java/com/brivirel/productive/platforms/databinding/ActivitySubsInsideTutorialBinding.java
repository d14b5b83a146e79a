/*
 * Holds a direct reference to each required view of the in-app tutorial subscription layout.
 * Callers obtain it through inflate, which inflates the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind resolves thirteen children by id in a fixed order,
 * plus the root itself. If one is absent it throws a NullPointerException naming that id, so a
 * returned binding has every field filled. Fields are final and set only in the constructor.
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
import com.brivirel.productive.platforms.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubsInsideTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the close_image id rather than by an id matching this field's name.
   */
  @NonNull
  public final AppCompatImageView backImage;

  /**
   * The same object as rootView; bind uses the cast root instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Guidelines are ConstraintLayout helper views that still carry ids, so bind looks them up and
   * requires them like any other child.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Found by the secondary_button id.
   */
  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final MaterialButton topTrialButton;

  @NonNull
  public final MaterialButton subscriptionButton;

  /**
   * Copies each argument into its field with no null checks; bind is the path that checks them.
   */
  public ActivitySubsInsideTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView descriptionText, @NonNull Guideline topGuideline,
      @NonNull Guideline bottomGuideline, @NonNull MaterialButton skipButton,
      @NonNull AppCompatTextView footerText, @NonNull LottieAnimationView animationView,
      @NonNull MaterialButton continueButton, @NonNull AppCompatTextView descriptionTextView,
      @NonNull MaterialButton topTrialButton, @NonNull MaterialButton subscriptionButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.skipButton = skipButton;
    this.footerText = footerText;
    this.animationView = animationView;
    this.continueButton = continueButton;
    this.descriptionTextView = descriptionTextView;
    this.topTrialButton = topTrialButton;
    this.subscriptionButton = subscriptionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, which is the view to put on screen; all other fields lie within it
    // or are the same object.
    return rootView;
  }

  @NonNull
  public static ActivitySubsInsideTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsInsideTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout's own root comes back and is bound, even when a parent
    // is given for layout params.
    View root = inflater.inflate(R.layout.activity_subs_inside_tutorial, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsInsideTutorialBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error below can name the one that failed.
    int id;
    // Any null lookup breaks out here, skipping the constructor; the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // This step cannot fail, so id still holds close_image.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // If this lookup fails, id equals R.id.secondary_button at the break, and the message names
      // that resource, not skipButton.
      id = R.id.secondary_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Two description views exist: descriptionText from description_text above, and
      // descriptionTextView from description_text_view here; both are required.
      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.top_trial_button;
      MaterialButton topTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (topTrialButton == null) {
        break missingId;
      }

      id = R.id.subscription_button;
      MaterialButton subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      // Reached only after all thirteen child lookups succeeded.
      return new ActivitySubsInsideTutorialBinding((ConstraintLayout) rootView, backImage,
          rootContainer, titleText, subtitleText, descriptionText, topGuideline, bottomGuideline,
          skipButton, footerText, animationView, continueButton, descriptionTextView, topTrialButton,
          subscriptionButton);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so callers either get a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
