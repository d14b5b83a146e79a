/*
 * Wraps the item_category layout, a ConstraintLayout root holding a custom round-rect image and
 * two text views. The inflate overloads build the view tree and call bind, which looks up the
 * three children in a fixed order and constructs the binding. If one is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.CategoryRoundRectImageView;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The root view, bound under its own id. */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.backgroundImage, and it must be a CategoryRoundRectImageView or the cast
   * throws ClassCastException.
   */
  @NonNull
  public final CategoryRoundRectImageView categoryImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound from R.id.footerText.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  public ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryRoundRectImageView categoryImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    // Both fields refer to one view, so a change made through either affects the same root.
    this.rootLayout = rootView;
    this.categoryImage = categoryImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and its layout params unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand afterwards, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if backgroundImage and footerText are both absent the
      // message names backgroundImage.
      id = R.id.backgroundImage;
      CategoryRoundRectImageView categoryImage = (CategoryRoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups, so a missing child is reported before a
      // root of the wrong type would fail with ClassCastException.
      return new ItemCategoryBinding((ConstraintLayout) rootView, categoryImage, titleText,
          subtitleText);
    }
    // Reached only through a break, with id holding the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
