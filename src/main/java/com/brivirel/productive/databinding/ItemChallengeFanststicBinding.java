/*
 * Wraps item_challenge_fanststic, a ConstraintLayout root with two images and three text views.
 * Bind requires all five children to be present, checking them in order, but the binding exposes
 * only one text view. If a child is absent, bind throws a NullPointerException naming the first
 * missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemChallengeFanststicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id chipSpecial, not the one with id titleText.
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
    // Inflates with no parent, so the root stays detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeFanststicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and a true attachToParent needs a non-null parent.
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
    missingId: {
      // The checks run leftImage, rightImage, titleText, chipSpecial, footerText, and the first
      // one missing is the one reported.
      id = R.id.leftImage;
      AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      // The view with id titleText lands in the local labelText; only the chipSpecial view reaches
      // the constructor.
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.chipSpecial;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, and the root is cast here, after them.
      return new ItemChallengeFanststicBinding((ConstraintLayout) rootView, titleText);
    }
    // Reached only through a break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
