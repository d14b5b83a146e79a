/*
 * Binds the monthly habit layout's root to typed fields: two toggle groups, two text labels and a
 * check box, each reachable under two names. bind looks up eleven children in a fixed order. It
 * keeps five of them and only checks that the other six exist; the first missing one stops the
 * lookup, and the method throws with that child's resource name. The inflate methods create the
 * view tree from the layout resource and always finish by calling bind on it.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;
import com.brivirel.productive.widget.editor.EditorCheckBoxView;

public final class LayoutNewHabitMonthlyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final EditorCheckBoxView checkBox;

  public final MaterialButtonToggleGroup toggleGroup;

  public final AppCompatTextView firstTextView;

  public final AppCompatTextView secondTextView;

  public final MaterialButtonToggleGroup secondToggleGroup;

  // The names the repeat screen reads: times a month (first group, first label), the part of
  // the month (second group, second label) and the "any time of month" box.
  public final MaterialButtonToggleGroup daysInMonthContainer;

  public final MaterialButtonToggleGroup toggleMonthContainer;

  public final EditorCheckBoxView yearDecadeCheckBox;

  public final AppCompatTextView tvText;

  public final AppCompatTextView yearDayTV;

  /**
   * Each of the five found views is stored twice, once under its lookup name and once under the
   * name the repeat screen reads. The pairs are toggleGroup and daysInMonthContainer,
   * secondToggleGroup and toggleMonthContainer, checkBox and yearDecadeCheckBox, firstTextView and
   * tvText, and secondTextView and yearDayTV. Each pair always refers to one object.
   */
  public LayoutNewHabitMonthlyBinding(
      ConstraintLayout root,
      EditorCheckBoxView checkBox,
      MaterialButtonToggleGroup toggleGroup,
      AppCompatTextView firstTextView,
      AppCompatTextView secondTextView,
      MaterialButtonToggleGroup secondToggleGroup) {
    this.root = root;
    this.checkBox = checkBox;
    this.toggleGroup = toggleGroup;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondToggleGroup = secondToggleGroup;
    this.daysInMonthContainer = toggleGroup;
    this.toggleMonthContainer = secondToggleGroup;
    this.yearDecadeCheckBox = checkBox;
    this.tvText = firstTextView;
    this.yearDayTV = secondTextView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id is updated before each lookup, so when a null result breaks out of the labelled block, it
   * still names the child that was missing, which is what the error message reports.
   */
  public static LayoutNewHabitMonthlyBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131361965;
      EditorCheckBoxView checkBox = (EditorCheckBoxView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362117;
      MaterialButtonToggleGroup toggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = 2131362118;
      AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131362121;
      AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131362122;
      MaterialButtonToggleGroup secondToggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (secondToggleGroup == null) {
        break missingId;
      }

      // From here on, the six checks only require these children to be present. Their views are
      // discarded, so adding or removing one of them from the layout changes whether bind succeeds
      // but not what the binding holds.
      id = 2131362196;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362388;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362512;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362712;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362812;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362851;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a root of
      // another type fails with ClassCastException rather than with the missing-view message.
      return new LayoutNewHabitMonthlyBinding((ConstraintLayout) rootView, checkBox, toggleGroup,
          firstTextView, secondTextView, secondToggleGroup);
    }
    // Reached only by a break: the numeric ID is turned into its resource name so the exception
    // says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutNewHabitMonthlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNewHabitMonthlyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attaching is done by hand
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558562, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
