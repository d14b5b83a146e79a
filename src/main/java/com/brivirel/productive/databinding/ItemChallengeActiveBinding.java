/*
 * Wraps item_challenge_active, a ConstraintLayout row showing a challenge image, title, action
 * button, progress text and bar, description and footer label. Either inflate overload inflates
 * the layout and passes the root to bind. Bind finds seven children by id in a fixed order and
 * casts each one. It constructs the binding only when all seven are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.ChallengeRoundRectImageView;
import com.google.android.material.button.MaterialButton;

public final class ItemChallengeActiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.image. The view must be a ChallengeRoundRectImageView, or the cast
   * throws ClassCastException.
   */
  @NonNull
  public final ChallengeRoundRectImageView challengeImage;

  /**
   * Bound from R.id.title, which is an app id rather than the platform android.R.id.title.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound from R.id.button.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from R.id.label.
   */
  @NonNull
  public final AppCompatTextView footerText;

  public ItemChallengeActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChallengeRoundRectImageView challengeImage, @NonNull AppCompatTextView titleText,
      @NonNull MaterialButton actionButton, @NonNull AppCompatTextView progressText,
      @NonNull AppCompatTextView descriptionText, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.challengeImage = challengeImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.progressText = progressText;
    this.descriptionText = descriptionText;
    this.progressBar = progressBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout root that contains all the bound children.
    return rootView;
  }

  @NonNull
  public static ItemChallengeActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout params unresolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params only; a true attachToParent then adds the root by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_challenge_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for error reporting: if both image and label are missing, the message names
      // image.
      id = R.id.image;
      ChallengeRoundRectImageView challengeImage = (ChallengeRoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progressText;
      AppCompatTextView progressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A found view that is not a ProgressBar throws ClassCastException here instead of producing
      // the missing-id message.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a missing child is reported before
      // a wrong root type.
      return new ItemChallengeActiveBinding((ConstraintLayout) rootView, challengeImage, titleText,
          actionButton, progressText, descriptionText, progressBar, footerText);
    }
    // Reached only through a break, which leaves the failing id in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
