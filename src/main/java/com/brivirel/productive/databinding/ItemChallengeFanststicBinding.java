package com.brivirel.productive.databinding;

import If.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c3.a_2;

import com.brivirel.productive.R;

/**
 * Only the root and one text view are exposed, yet all five views must be present for binding to
 * succeed.
 */
public final class ItemChallengeFanststicBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.chipSpecial, not from R.id.titleText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public ItemChallengeFanststicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeFanststicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeFanststicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_challenge_fanststic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeFanststicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The message names the first missing id in this order: leftImage, rightImage, titleText,
    // chipSpecial, footerText.
    missingId: {
      id = R.id.leftImage;
      AppCompatImageView leftImage = (AppCompatImageView) b_2.i(id, rootView);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      AppCompatImageView rightImage = (AppCompatImageView) b_2.i(id, rootView);
      if (rightImage == null) {
        break missingId;
      }

      // The view with R.id.titleText must exist, but the titleText field comes from chipSpecial.
      id = R.id.titleText;
      AppCompatTextView labelText = (AppCompatTextView) b_2.i(id, rootView);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.chipSpecial;
      AppCompatTextView titleText = (AppCompatTextView) b_2.i(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView descriptionText = (AppCompatTextView) b_2.i(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or ClassCastException.
      return new ItemChallengeFanststicBinding((ConstraintLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
