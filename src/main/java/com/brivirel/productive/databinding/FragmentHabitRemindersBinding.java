/*
 * Gives typed access to a reminders layout: a title text, an enable switch and a reminders
 * RecyclerView under a ConstraintLayout root. Both inflate overloads create the hierarchy and hand
 * it to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentHabitRemindersBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final SwitchMaterial enabledSwitch;

  public final RecyclerView remindersList;

  public FragmentHabitRemindersBinding(final ConstraintLayout rootView,
      final AppCompatTextView titleText, final SwitchMaterial enabledSwitch,
      final RecyclerView remindersList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.enabledSwitch = enabledSwitch;
    this.remindersList = remindersList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHabitRemindersBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation; attaching happens afterwards and only if
   * attachToParent is true, which then needs a non-null parent.
   */
  public static FragmentHabitRemindersBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHabitRemindersBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    int id;
    // A break skips the return below, so the code after this block runs only on a failed lookup.
    // id then holds the id of the lookup that failed.
    missingId: {
      id = 2131361932;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362242;
      final SwitchMaterial enabledSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = 2131362243;
      final AppCompatTextView remindersSwitchText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (remindersSwitchText == null) {
        break missingId;
      }

      // Example: if the first three lookups succeed and only this list is missing, id ends as this
      // list's id and the message names its resource entry.
      id = 2131362604;
      final RecyclerView remindersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (remindersList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another type fails with
      // a ClassCastException, not with the missing-view message.
      return new FragmentHabitRemindersBinding((ConstraintLayout) rootView, titleText, enabledSwitch,
          remindersList);
    }
    // getResourceName converts the numeric id to its package:type/entry name; it throws
    // Resources.NotFoundException if the id is unknown.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
