/*
 * Gives typed access to a lock screen layout: unlock and cancel buttons, a RecyclerView and a
 * message text under a ConstraintLayout root. Both inflate overloads build the hierarchy and call
 * bind. Unlike the other bindings in this package, bind casts the root before any lookup. It then
 * requires each child in a fixed order and throws a NullPointerException naming the first missing
 * one.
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

import com.google.android.material.button.MaterialButton;

public final class FragmentHabitsLockBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton unlockButton;

  public final MaterialButton cancelButton;

  public final RecyclerView habitsList;

  public final AppCompatTextView messageText;

  public FragmentHabitsLockBinding(final ConstraintLayout rootView,
      final MaterialButton unlockButton, final MaterialButton cancelButton,
      final RecyclerView habitsList, final AppCompatTextView messageText) {
    this.rootView = rootView;
    this.unlockButton = unlockButton;
    this.cancelButton = cancelButton;
    this.habitsList = habitsList;
    this.messageText = messageText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHabitsLockBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation; attachToParent true adds the view
   * afterwards and needs a non-null parent.
   */
  public static FragmentHabitsLockBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558484, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHabitsLockBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    final ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    // The root was cast before this block, so a root of the wrong type fails with a
    // ClassCastException even when children are also missing. A break here skips the return and
    // leaves id at the failed lookup.
    missingId: {
      id = 2131362139;
      final AppCompatTextView lockMessageText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lockMessageText == null) {
        break missingId;
      }

      id = 2131362446;
      final MaterialButton unlockButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = 2131362559;
      final MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362604;
      final RecyclerView habitsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (habitsList == null) {
        break missingId;
      }

      // Example: if everything before this text view is found but it is absent, id stays at this
      // lookup's id and the message names that resource entry.
      id = 2131362822;
      final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root already cast before the lookups is reused here, so no cast can fail at this
      // point.
      return new FragmentHabitsLockBinding(layout, unlockButton, cancelButton,
          habitsList, messageText);
    }
    // getResourceName turns the numeric id into its package:type/entry name; it throws
    // Resources.NotFoundException if the id is unknown.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
