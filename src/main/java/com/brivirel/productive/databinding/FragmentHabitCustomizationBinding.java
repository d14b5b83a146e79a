/*
 * Binds fragment_habit_customization, a ConstraintLayout with back and next buttons, a label, a
 * text input and its layout. bind checks eight IDs in order and stores five under different names:
 * back_button as firstButton, next_button as secondButton, textView6 as labelText, text_view as
 * inputEditText and text_view_layout as inputLayout. customization_title, guideline35 and
 * textView4 must exist but are not kept.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentHabitCustomizationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from back_button.
   */
  @NonNull
  public final MaterialButton firstButton;

  /**
   * Set from next_button.
   */
  @NonNull
  public final MaterialButton secondButton;

  /**
   * Set from textView6, not from customization_title.
   */
  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Argument order is root, first button, second button, label, edit text, input layout. bind
   * passes next_button as the second button.
   */
  public FragmentHabitCustomizationBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton firstButton, @NonNull final MaterialButton secondButton,
      @NonNull final AppCompatTextView labelText, @NonNull final TextInputEditText inputEditText,
      @NonNull final TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.labelText = labelText;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitCustomizationBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentHabitCustomizationBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitCustomizationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_habit_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentHabitCustomizationBinding.bind(root);
  }

  @NonNull
  public static FragmentHabitCustomizationBinding bind(@NonNull final View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.back_button;
      final MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.customization_title;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast after two lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once back_button and customization_title are found.
      final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.guideline35;
      // A Guideline is a View subclass, so the generic lookup can return it. It is required here
      // but not stored.
      final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.next_button;
      final MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      final AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      final AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The lookup's result is cast to TextInputEditText, so a view of another class under
      // text_view throws ClassCastException rather than the missing-view error.
      id = R.id.text_view;
      final TextInputEditText textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view_layout;
      final TextInputLayout textViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayout == null) {
        break missingId;
      }

      // textView4 is verified above but skipped here; textView6 becomes labelText.
      return new FragmentHabitCustomizationBinding(constraintLayout, backButton, nextButton,
          textView6, textView, textViewLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
