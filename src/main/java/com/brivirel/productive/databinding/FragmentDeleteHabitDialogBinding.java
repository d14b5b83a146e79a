/*
 * Binds fragment_delete_habit_dialog, a LinearLayout with three buttons and three dividers. bind
 * requires six IDs in order: button1, button2, divider1, divider2, divider3, third_button. Each
 * divider view is handed to LayoutDividerBinding.bind before the next lookup. Only the root and
 * the three buttons are kept.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeleteHabitDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from ID button1. secondButton comes from button2 and thirdButton from third_button.
   */
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * Parameter order is root, then the three buttons in the same order as the fields.
   */
  public FragmentDeleteHabitDialogBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton firstButton, @NonNull final MaterialButton secondButton,
      @NonNull final MaterialButton thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteHabitDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentDeleteHabitDialogBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteHabitDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_delete_habit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentDeleteHabitDialogBinding.bind(root);
  }

  @NonNull
  public static FragmentDeleteHabitDialogBinding bind(@NonNull final View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.button1;
      final MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.button2;
      final MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.divider1;
      final View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      // Any exception from LayoutDividerBinding.bind propagates out of this method, ending the
      // bind. The returned divider binding is not kept.
      final LayoutDividerBinding binding_divider1 = LayoutDividerBinding.bind(divider1);

      id = R.id.divider2;
      final View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      final LayoutDividerBinding binding_divider2 = LayoutDividerBinding.bind(divider2);

      id = R.id.divider3;
      final View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }
      final LayoutDividerBinding binding_divider3 = LayoutDividerBinding.bind(divider3);

      // third_button is looked up after all three dividers, so a divider failure is reported
      // before a missing third button.
      id = R.id.third_button;
      final MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup and divider bind succeeds.
      return new FragmentDeleteHabitDialogBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
