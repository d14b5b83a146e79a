/*
 * Inflates item_regular_habit_header and binds only its FrameLayout root. bind still requires a
 * RoundRectImageView with ID headerImageView and a TextView with ID secondTextView to be present
 * and of those types. It throws a NullPointerException naming an absent one, but it keeps neither
 * reference.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.RoundRectImageView;

public final class ItemRegularHabitHeaderBinding implements ViewBinding {
  public final FrameLayout rootLayout;

  public ItemRegularHabitHeaderBinding(FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemRegularHabitHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRegularHabitHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_regular_habit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRegularHabitHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // This lookup and the next serve only as presence and type checks; the found views are
      // dropped once they pass.
      id = R.id.headerImageView;
      RoundRectImageView imageView = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Callers needing the image or text view must find them from getRoot(), since the binding
      // holds only the root.
      return new ItemRegularHabitHeaderBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
