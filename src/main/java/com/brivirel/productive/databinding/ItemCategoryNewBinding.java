/*
 * Wraps item_category_new, a MaterialCardView root with two images and a label. Both inflate
 * overloads inflate the layout and call bind, which resolves the three children in order and
 * returns the binding. If a child is absent, bind throws a NullPointerException naming its id.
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

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCategoryNewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /** The root view, bound under its own id. */
  @NonNull
  public final MaterialCardView cardRoot;

  /**
   * Bound from R.id.backgroundImage.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * Bound from R.id.footerText.
   */
  @NonNull
  public final AppCompatTextView labelText;

  public ItemCategoryNewBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView badgeImage,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    // Assigned the same instance as rootView, so both fields always point at one card.
    this.cardRoot = rootView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is not attached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens by hand afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when every child is absent the error names backgroundImage.
      id = R.id.backgroundImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a non-card root throws ClassCastException
      // only once all three children have been found.
      return new ItemCategoryNewBinding((MaterialCardView) rootView, iconImage, badgeImage,
          labelText);
    }
    // Reached only through a break; id still holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
