/*
 * Inflates the item_preset layout and keeps typed references to its ConstraintLayout root, two
 * text views, an image button and an image view. bind looks the children up in the order
 * firstTextView, menuButton, imageView, secondTextView and stops at the first absent one. It then
 * throws a NullPointerException whose message carries that ID's resource name; for example, a
 * layout lacking both imageView and secondTextView reports only imageView.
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

public final class ItemPresetBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  /**
   * Bound to the view with ID firstTextView.
   */
  public final AppCompatTextView textView;

  /**
   * Bound to the view with ID menuButton.
   */
  public final AppCompatImageButton button;

  public final AppCompatImageView imageView;

  public final AppCompatTextView secondTextView;

  public ItemPresetBinding(ConstraintLayout rootLayout,
      AppCompatTextView textView, AppCompatImageButton button,
      AppCompatImageView imageView, AppCompatTextView secondTextView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.button = button;
    this.imageView = imageView;
    this.secondTextView = secondTextView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemPresetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPresetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup so that, after a break out of the labeled block, it still
   * names the view that was not found.
   */
  public static ItemPresetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.firstTextView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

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
      AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root is cast only once all four children are found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new ItemPresetBinding((ConstraintLayout) rootView, textView, button, imageView,
          secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
