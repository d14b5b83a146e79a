/*
 * Inflates item_regular_habit and binds its ConstraintLayout root plus an image button, an image
 * view and a text view. The constructor takes five views and derives two more fields, iconButton
 * and frontView, as aliases of the button and the content layout. bind passes the root for both
 * the rootLayout and contentLayout parameters. In a binding from bind, rootLayout, contentLayout
 * and frontView are therefore all the same view.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemRegularHabitBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  /**
   * Found by ID menuButton.
   */
  public final AppCompatImageButton button;

  public final AppCompatImageView imageView;

  /**
   * Found by ID secondTextView.
   */
  public final AppCompatTextView textView;

  /** The drag handle: the same view as button (menuButton). */
  public final AppCompatImageButton iconButton;

  /** The row's front (swiped) view: the same view as contentLayout. */
  public final ConstraintLayout frontView;

  public ItemRegularHabitBinding(ConstraintLayout rootLayout,
      ConstraintLayout contentLayout, AppCompatImageButton button,
      AppCompatImageView imageView, AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
    this.iconButton = button;
    this.frontView = contentLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemRegularHabitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRegularHabitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_regular_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRegularHabitBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException even when children are missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.menuButton;
      AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootLayout is passed twice, so contentLayout, and through it frontView, is the root rather
      // than a separate child.
      return new ItemRegularHabitBinding(rootLayout, rootLayout, button, imageView, textView);
    }
    // The message names the first missing ID in the lookup order menuButton, imageView,
    // secondTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
