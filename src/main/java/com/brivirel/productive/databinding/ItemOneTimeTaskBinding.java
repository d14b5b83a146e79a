/*
 * Inflates the item_one_time_task layout and keeps typed references to its ConstraintLayout root
 * and four child views. Both inflate overloads lead into bind, which looks up each child by ID in
 * a fixed order. If a child is absent, bind throws a NullPointerException naming the first ID it
 * cannot find. The menu button is not passed through the constructor; bind assigns it afterwards
 * on the instance it returns.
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

public final class ItemOneTimeTaskBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView firstTextView;

  public final AppCompatImageView imageView;

  public final AppCompatTextView secondTextView;

  /**
   * Not final and not set by the constructor; only bind fills it, so an instance made directly
   * with new holds null here until something assigns it.
   */
  public AppCompatImageButton menuButton;

  public ItemOneTimeTaskBinding(ConstraintLayout rootLayout,
      AppCompatTextView firstTextView, AppCompatImageView imageView,
      AppCompatTextView secondTextView) {
    this.rootLayout = rootLayout;
    this.firstTextView = firstTextView;
    this.imageView = imageView;
    this.secondTextView = secondTextView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemOneTimeTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOneTimeTaskBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is left
    // to addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_one_time_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOneTimeTaskBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the ID just tried, and the
    // message below names that ID.
    missingId: {
      id = R.id.firstTextView;
      AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // The cast runs only after firstTextView is found; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.menuButton;
      AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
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

      ItemOneTimeTaskBinding binding = new ItemOneTimeTaskBinding(rootLayout, firstTextView,
          imageView, secondTextView);
      binding.menuButton = menuButton;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
