/*
 * Binds a repeat-period layout: a nested binding for an included daily sub-layout, a FrameLayout
 * and a toggle group, all under a ConstraintLayout root. Each of those three is exposed under two
 * final field names that hold the same object. bind requires each child it looks up, stopping at
 * the first missing one. It binds the included child through its own binding class before the
 * remaining lookups.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;
import com.google.android.material.button.MaterialButton;

public final class FragmentHabitPeriodBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Comes from LayoutNewHabitDailyBinding.bind on the included child view, so its own fields reach
   * into that sub-layout.
   */
  public final LayoutNewHabitDailyBinding dailyLayout;

  public final FrameLayout contentFrame;

  public final MaterialButtonToggleGroup toggleGroup;

  // The names the repeat screen reads: the included daily layout, the scene root the weekly and
  // monthly layouts swap into, and the daily/weekly/monthly switcher.
  public final LayoutNewHabitDailyBinding dailyIncluded;

  public final FrameLayout periodContainer;

  public final MaterialButtonToggleGroup daysPeriodSwitcher;

  public FragmentHabitPeriodBinding(final ConstraintLayout rootView,
      final LayoutNewHabitDailyBinding dailyLayout, final FrameLayout contentFrame,
      final MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.dailyLayout = dailyLayout;
    this.contentFrame = contentFrame;
    this.toggleGroup = toggleGroup;
    // The alias fields are assigned from the same parameters as their originals and are final.
    // Each pair therefore always refers to the same object, and either name can be used.
    this.dailyIncluded = dailyLayout;
    this.periodContainer = contentFrame;
    this.daysPeriodSwitcher = toggleGroup;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHabitPeriodBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflating with attachToRoot false, so attachToParent true with
   * a null parent throws a NullPointerException at addView.
   */
  public static FragmentHabitPeriodBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHabitPeriodBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    int id;
    // Leaving this labelled block by break skips the return, so the code after it runs only when
    // some lookup came back null.
    missingId: {
      id = 2131362102;
      final MaterialButton dateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = 2131362321;
      final View dailyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLayout == null) {
        break missingId;
      }
      // The included child is found as a plain View and handed to its binding class. Any exception
      // from that call propagates out of this method before the later lookups run, without the
      // missing-id message built below.
      final LayoutNewHabitDailyBinding binddailyLayout = LayoutNewHabitDailyBinding.bind(dailyLayout);

      id = 2131362400;
      final MaterialButton goalButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (goalButton == null) {
        break missingId;
      }

      id = 2131362614;
      final FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362617;
      final MaterialButtonToggleGroup toggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = 2131362878;
      final MaterialButton yesterdayCopyButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (yesterdayCopyButton == null) {
        break missingId;
      }

      // The root cast happens only here. A wrong root type passes every missing-view check and
      // then surfaces as a ClassCastException.
      return new FragmentHabitPeriodBinding((ConstraintLayout) rootView, binddailyLayout,
          contentFrame, toggleGroup);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
