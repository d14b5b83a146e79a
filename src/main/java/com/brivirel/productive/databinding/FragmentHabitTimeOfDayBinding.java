/*
 * Gives typed access to a time-of-day layout: an editor check box, a nested ConstraintLayout and a
 * time text view inside a ConstraintLayout root. The inflate overloads create the view tree and
 * pass it to bind. bind checks each required child by id in a fixed order, and the first absent
 * one ends it with a NullPointerException naming that id. The constructor only stores what bind
 * found.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.widget.editor.EditorCheckBoxView;
import com.google.android.material.button.MaterialButton;

public final class FragmentHabitTimeOfDayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditorCheckBoxView checkBox;

  public final ConstraintLayout timeLayout;

  public final AppCompatTextView timeText;

  public FragmentHabitTimeOfDayBinding(final ConstraintLayout rootView,
      final EditorCheckBoxView checkBox, final ConstraintLayout timeLayout,
      final AppCompatTextView timeText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHabitTimeOfDayBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false so the parent only sets layout params; the manual addView
   * runs only for attachToParent true, and a null parent in that case throws a
   * NullPointerException.
   */
  public static FragmentHabitTimeOfDayBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558481, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHabitTimeOfDayBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    int id;
    // Breaking out of this block skips the return, so the code after it runs only when a lookup
    // returned null, with id left at that lookup.
    missingId: {
      id = 2131361938;
      final MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = 2131361964;
      final EditorCheckBoxView checkBox = (EditorCheckBoxView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362204;
      final MaterialButton resetButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = 2131362401;
      final MaterialButton timePickerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (timePickerButton == null) {
        break missingId;
      }

      // The search covers all descendants of the root, so this inner ConstraintLayout is found the
      // same way as the leaf views.
      id = 2131362816;
      final ConstraintLayout timeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // Example: if everything up to timeLayout is present but this text view is absent, id stays
      // at this lookup's id and the exception message names its resource entry.
      id = 2131362818;
      final AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast only once all lookups pass. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException.
      return new FragmentHabitTimeOfDayBinding((ConstraintLayout) rootView, checkBox, timeLayout,
          timeText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
