/*
 * Gives typed access to a units-goal entry layout: a toggle group, an editor check box, title and
 * summary texts, and a text input with its TextInputLayout, all under a ConstraintLayout root.
 * Both inflate overloads create the hierarchy and call bind, and bind may also be called on an
 * existing view. bind requires each child it looks up, in a fixed order, and throws a
 * NullPointerException naming the first one missing. The fields are final and set once by the
 * constructor.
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

public final class FragmentHabitUnitsGoalBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButtonToggleGroup buttonsContainer;

  public final EditorCheckBoxView checkBox;

  public final AppCompatTextView titleText;

  public final AppCompatTextView summaryText;

  public final TextInputEditText inputEditText;

  public final TextInputLayout textInputLayout;

  /**
   * Stores the views as given; bind supplies them in its lookup order, and the constructor does no
   * checks of its own.
   */
  public FragmentHabitUnitsGoalBinding(final ConstraintLayout rootView,
      final MaterialButtonToggleGroup buttonsContainer,
      final EditorCheckBoxView checkBox, final AppCompatTextView titleText,
      final AppCompatTextView summaryText, final TextInputEditText inputEditText,
      final TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.inputEditText = inputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHabitUnitsGoalBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only lends layout params to the inflater; the view is added to it only when
   * attachToParent is true, and that case needs a non-null parent or addView throws.
   */
  public static FragmentHabitUnitsGoalBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHabitUnitsGoalBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    int id;
    // A break out of this labelled block skips the return, so the code after it runs only for a
    // failed lookup. On success the return leaves before it.
    missingId: {
      id = 2131362011;
      final MaterialButtonToggleGroup buttonsContainer =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = 2131362186;
      final EditorCheckBoxView checkBox = (EditorCheckBoxView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Example: the toggle group and check box are found but this text view is not. The break
      // leaves id at this lookup's id, and the thrown message names its resource entry.
      id = 2131362202;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362219;
      final MaterialButton viewWeeklyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyButton == null) {
        break missingId;
      }

      id = 2131362276;
      final AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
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

      // The root is cast to ConstraintLayout only after every lookup succeeded. A root of another
      // type passes the missing-view checks and then fails here with a ClassCastException.
      return new FragmentHabitUnitsGoalBinding((ConstraintLayout) rootView, buttonsContainer, checkBox,
          titleText, summaryText, inputEditText, textInputLayout);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException itself if the id is unknown.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
