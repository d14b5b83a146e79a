/*
 * Wraps the daily habit layout so callers get its toggle group and check box as typed fields
 * instead of looking them up by ID. The inflate methods build the view tree from the layout
 * resource and hand it to bind. bind walks the required children in a fixed order and either
 * returns a binding over the root or throws, naming the first child it could not find. Each field
 * is set once in the constructor, and two pairs of fields are second names for the same view
 * objects.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;
import com.brivirel.productive.widget.editor.EditorCheckBoxView;
import com.google.android.material.button.MaterialButton;

public final class LayoutNewHabitDailyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final EditorCheckBoxView checkBox;

  public final MaterialButtonToggleGroup toggleGroup;

  // The names the repeat screen reads: the day buttons and the "every day" box.
  public final MaterialButtonToggleGroup daysContainer;

  public final EditorCheckBoxView everyDayCheckBox;

  /**
   * toggleGroup and daysContainer end up pointing at the same toggle group, and checkBox and
   * everyDayCheckBox at the same check box, so a change made through either name shows through the
   * other.
   */
  public LayoutNewHabitDailyBinding(
      ConstraintLayout root,
      MaterialButtonToggleGroup toggleGroup,
      EditorCheckBoxView checkBox) {
    this.root = root;
    this.toggleGroup = toggleGroup;
    this.daysContainer = toggleGroup;
    this.everyDayCheckBox = checkBox;
    this.checkBox = checkBox;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id is reassigned before every lookup, so when a null result breaks out of the labelled block,
   * id still holds the ID that was missing and the message after the block can name it.
   */
  public static LayoutNewHabitDailyBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362108;
      // The seven button lookups only prove that the buttons exist; none of them becomes a field
      // of the binding.
      MaterialButton btAnyDay = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btAnyDay == null) {
        break missingId;
      }

      id = 2131362109;
      MaterialButton btFivePerWeek = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFivePerWeek == null) {
        break missingId;
      }

      id = 2131362110;
      MaterialButton btFourPerWeek = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFourPerWeek == null) {
        break missingId;
      }

      id = 2131362111;
      MaterialButton btOncePerTwoWeeks = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btOncePerTwoWeeks == null) {
        break missingId;
      }

      id = 2131362112;
      MaterialButton btSixPerWeek = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btSixPerWeek == null) {
        break missingId;
      }

      id = 2131362113;
      MaterialButton btSun = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btSun == null) {
        break missingId;
      }

      id = 2131362114;
      MaterialButton btThreePerWeek = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btThreePerWeek == null) {
        break missingId;
      }

      id = 2131362116;
      MaterialButtonToggleGroup toggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = 2131362205;
      EditorCheckBoxView checkBox = (EditorCheckBoxView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children were found, so a root of
      // another type fails here with ClassCastException rather than with the missing-view message.
      return new LayoutNewHabitDailyBinding((ConstraintLayout) rootView, toggleGroup, checkBox);
    }
    // Reached only through a break: getResourceName turns the numeric ID into its resource name,
    // and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutNewHabitDailyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNewHabitDailyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters; attaching is
    // then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558561, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
