/*
 * Binds the weekly habit layout: it finds the times-a-week toggle group and a text label under the
 * root, requires six more children only to be present, and exposes the group under two names.
 * inflate builds the tree from the layout resource and passes it to bind, which throws with the
 * name of the first missing child.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;

public final class LayoutNewHabitWeeklyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButtonToggleGroup toggleGroup;

  public final AppCompatTextView textView;

  // The name the repeat screen reads for the times-a-week buttons.
  public final MaterialButtonToggleGroup daysInWeekContainer;

  /**
   * daysInWeekContainer is assigned the same object as toggleGroup, so both names reach the one
   * toggle group.
   */
  public LayoutNewHabitWeeklyBinding(
      ConstraintLayout root,
      MaterialButtonToggleGroup toggleGroup,
      AppCompatTextView textView) {
    this.root = root;
    this.toggleGroup = toggleGroup;
    this.daysInWeekContainer = toggleGroup;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Lookups run in a fixed order with id updated before each one, so the exception after the
   * labelled block names the first absent child; a successful bind returns before reaching it.
   */
  public static LayoutNewHabitWeeklyBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362119;
      MaterialButtonToggleGroup toggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = 2131362120;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // These six lookups are presence checks only; their views are not stored in the binding.
      id = 2131362225;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362232;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362513;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362680;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362813;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362852;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all eight children were found; a root of
      // another type then throws ClassCastException.
      return new LayoutNewHabitWeeklyBinding((ConstraintLayout) rootView, toggleGroup, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutNewHabitWeeklyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNewHabitWeeklyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; the view is attached by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558563, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
