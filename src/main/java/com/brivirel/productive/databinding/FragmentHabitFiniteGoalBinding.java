/*
 * Gives typed access to a goal-entry layout: a toggle group, title, summary and hint texts, an
 * editor check box, and a text input with its TextInputLayout, all under a ConstraintLayout root.
 * Both inflate overloads build the hierarchy and end in bind. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent. The fields are final and set once
 * by the constructor, so a binding always reflects the hierarchy it was built from.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;
import com.brivirel.productive.widget.editor.EditorCheckBoxView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentHabitFiniteGoalBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButtonToggleGroup buttonsContainer;

  public final AppCompatTextView titleText;

  public final EditorCheckBoxView checkBox;

  public final AppCompatTextView summaryText;

  public final AppCompatTextView hintText;

  public final TextInputEditText inputEditText;

  public final TextInputLayout textInputLayout;

  /**
   * Stores the views exactly as given; bind supplies them in its lookup order, with the root
   * already cast.
   */
  public FragmentHabitFiniteGoalBinding(final ConstraintLayout rootView,
      final MaterialButtonToggleGroup buttonsContainer,
      final AppCompatTextView titleText, final EditorCheckBoxView checkBox,
      final AppCompatTextView summaryText, final AppCompatTextView hintText,
      final TextInputEditText inputEditText, final TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.summaryText = summaryText;
    this.hintText = hintText;
    this.inputEditText = inputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHabitFiniteGoalBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only lends layout params to the inflater; the view joins it only when
   * attachToParent is true, and that case needs a non-null parent or addView throws a
   * NullPointerException.
   */
  public static FragmentHabitFiniteGoalBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHabitFiniteGoalBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    int id;
    // Breaking out of this labelled block skips the return, so control reaches the code after the
    // block only when a lookup failed; on success the return leaves the method first.
    missingId: {
      id = 2131362011;
      final MaterialButtonToggleGroup buttonsContainer =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = 2131362105;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Example of the reporting path: the toggle group and title are found but this check box is
      // not. Then id still holds this lookup's id when the block is left, and the thrown message
      // names that resource entry.
      id = 2131362186;
      final EditorCheckBoxView checkBox = (EditorCheckBoxView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362202;
      final AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131362219;
      final MaterialButton viewWeeklyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyButton == null) {
        break missingId;
      }

      id = 2131362276;
      final AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362660;
      final MaterialButton yesterDayValueButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (yesterDayValueButton == null) {
        break missingId;
      }

      id = 2131362796;
      final TextInputEditText inputEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = 2131362797;
      final TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeded. A root of another
      // type therefore passes the missing-view checks and fails here with a ClassCastException.
      return new FragmentHabitFiniteGoalBinding((ConstraintLayout) rootView, buttonsContainer, titleText,
          checkBox, summaryText, hintText, inputEditText, textInputLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException itself if the id is unknown to the
    // resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
