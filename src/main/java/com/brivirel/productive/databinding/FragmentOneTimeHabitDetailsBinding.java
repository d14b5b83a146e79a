/*
 * Binds the one-time habit details layout: a CoordinatorLayout root with a calendar and an
 * included app bar. bind tests a card for presence, keeps the calendar and binds the app bar
 * through LayoutAppbarHabitDetailsBinding. Last, it requires a scroll view that it does not keep.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.card.MaterialCardView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentOneTimeHabitDetailsBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final MaterialCalendarView calendar;

  public final LayoutAppbarHabitDetailsBinding appBar;

  public FragmentOneTimeHabitDetailsBinding(final CoordinatorLayout rootView,
      final MaterialCalendarView calendar, final LayoutAppbarHabitDetailsBinding appBar) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.appBar = appBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentOneTimeHabitDetailsBinding bind(final View view) {
    // id holds the view being looked up, for the error message
    int id = 2131362013;
    // Card presence only; it is not stored.
    if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131362013) != null) {
      id = 2131362014;
      final MaterialCalendarView calendar =
          (MaterialCalendarView) ViewBindings.findChildViewById(view, 2131362014);
      if (calendar != null) {
        id = 2131362319;
        // The app bar is bound before the scroll view is checked, so an exception from its bind
        // surfaces even when the scroll view is also missing.
        final View appBarView = ViewBindings.findChildViewById(view, 2131362319);
        if (appBarView != null) {
          final LayoutAppbarHabitDetailsBinding appBar =
              LayoutAppbarHabitDetailsBinding.bind(appBarView);
          // The root is cast before the last lookup; a wrong root type throws ClassCastException
          // here.
          final CoordinatorLayout rootView = (CoordinatorLayout) view;
          // Unlike the earlier steps, id is set only after this check fails, which still gives the
          // right message. A missing scroll view sets id to that value and falls through to the
          // throw.
          if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131362648) != null) {
            return new FragmentOneTimeHabitDetailsBinding(rootView, calendar, appBar);
          }
          id = 2131362648;
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentOneTimeHabitDetailsBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOneTimeHabitDetailsBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.fragment_one_time_habit_details, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
