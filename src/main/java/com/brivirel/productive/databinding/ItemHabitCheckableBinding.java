/*
 * Binds the item_habit_checkable layout, exposing its ConstraintLayout root, a Material checkbox,
 * an icon and a title text view. The inflate overloads inflate the layout, attach it only when
 * asked, and pass the root to bind. bind looks up check, icon and title in that order and throws
 * NullPointerException with the resource name of the first one missing. The constructor stores the
 * title twice, so two fields refer to a single view.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemHabitCheckableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /** The habit's name: the same view as title. */
  public final AppCompatTextView titleTextView;

  public ItemHabitCheckableBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialCheckBox checkBox, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.checkBox = checkBox;
    this.icon = icon;
    this.title = title;
    // This assignment makes titleTextView and title the same view, so a change through either is
    // visible through the other.
    this.titleTextView = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemHabitCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView attaches the root and fails if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_habit_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitCheckableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The checkBox field comes from the view whose id is check, not checkBox. If that id is
      // absent, bind reports R.id.check.
      id = R.id.check;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child has been found by this point; a root that is not a ConstraintLayout still
      // throws ClassCastException here.
      return new ItemHabitCheckableBinding((ConstraintLayout) rootView, checkBox, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
