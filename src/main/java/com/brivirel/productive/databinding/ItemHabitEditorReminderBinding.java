/*
 * Binds the item_habit_editor_reminder layout, a ConstraintLayout that holds an icon and a text
 * view. Both inflate overloads end in bind, which finds the icon under the id actionIcon and the
 * text under the id time, and stores them as icon and title. If either is missing, bind stops at
 * the first gap and throws NullPointerException with that id's resource name.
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

public final class ItemHabitEditorReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  public ItemHabitEditorReminderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemHabitEditorReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitEditorReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_habit_editor_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitEditorReminderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // actionIcon is checked first, so a layout missing both views reports R.id.actionIcon,
      // because the break skips the time lookup.
      id = R.id.actionIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The title field is filled from the view whose id is time.
      id = R.id.time;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new ItemHabitEditorReminderBinding((ConstraintLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
