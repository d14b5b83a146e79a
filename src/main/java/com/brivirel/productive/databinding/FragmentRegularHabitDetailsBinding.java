/*
 * Binds the fragment_regular_habit_details layout, a CoordinatorLayout root with a calendar,
 * animated counters, image and text views, card blocks, a scroll container and an included app
 * bar. bind checks nineteen ids in a fixed order, and each must resolve to a view of the cast
 * type. It keeps four counters, the calendar and a nested binding for the app bar, and throws a
 * NullPointerException naming the first missing id. inflate only builds the tree and passes its
 * root to bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.widget.AnimatedCounterTextView;
import com.google.android.material.card.MaterialCardView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentRegularHabitDetailsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * The counter with id periodic_habit_counter_text.
   */
  public final AnimatedCounterTextView firstCounterText;

  /**
   * The view with id materialCalendarView.
   */
  public final MaterialCalendarView calendarView;

  /**
   * The counter with id week_streak_text.
   */
  public final AnimatedCounterTextView secondCounterText;

  /**
   * Nested binding built from the view with id habit_detail_tb, whose own children are resolved by
   * LayoutAppbarHabitDetailsBinding.bind.
   */
  public final LayoutAppbarHabitDetailsBinding appbarBinding;

  /**
   * The counter with id year_streak_text.
   */
  public final AnimatedCounterTextView thirdCounterText;

  /**
   * The counter with id streak_text_block.
   */
  public final AnimatedCounterTextView fourthCounterText;

  public FragmentRegularHabitDetailsBinding(CoordinatorLayout rootView,
      AnimatedCounterTextView firstCounterText,
      MaterialCalendarView calendarView,
      AnimatedCounterTextView secondCounterText,
      LayoutAppbarHabitDetailsBinding appbarBinding,
      AnimatedCounterTextView thirdCounterText,
      AnimatedCounterTextView fourthCounterText) {
    this.rootView = rootView;
    this.firstCounterText = firstCounterText;
    this.calendarView = calendarView;
    this.secondCounterText = secondCounterText;
    this.appbarBinding = appbarBinding;
    this.thirdCounterText = thirdCounterText;
    this.fourthCounterText = fourthCounterText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentRegularHabitDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only reads layout params from parent; the root is added to parent here when
   * attachToParent is true, so parent must then be non-null.
   */
  public static FragmentRegularHabitDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_regular_habit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRegularHabitDetailsBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so the break leaves id on the first view not
    // found; with history present and str_period_text missing, the exception names str_period_text
    // and no later id is checked.
    missingId: {
      id = R.id.history;
      AppCompatImageView history = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.history);
      if (history == null) {
        break missingId;
      }

      id = R.id.str_period_text;
      AppCompatTextView strPeriodText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.str_period_text);
      if (strPeriodText == null) {
        break missingId;
      }

      id = R.id.periodic_habit_counter_text;
      AnimatedCounterTextView periodicHabitCounterText = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, R.id.periodic_habit_counter_text);
      if (periodicHabitCounterText == null) {
        break missingId;
      }

      id = R.id.periodic_habit_counter_text_block;
      MaterialCardView periodicHabitCounterTextBlock = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.periodic_habit_counter_text_block);
      if (periodicHabitCounterTextBlock == null) {
        break missingId;
      }

      id = R.id.materialCalendarView;
      MaterialCalendarView materialCalendarView = (MaterialCalendarView) ViewBindings.findChildViewById(rootView, R.id.materialCalendarView);
      if (materialCalendarView == null) {
        break missingId;
      }

      id = R.id.period_cont_text_block;
      MaterialCardView periodContTextBlock = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.period_cont_text_block);
      if (periodContTextBlock == null) {
        break missingId;
      }

      // Cast to AppCompatImageView, as are what_txt2 and where_txt2, so the layout must declare
      // image views under these ids or the cast throws ClassCastException.
      id = R.id.period_streak_text;
      AppCompatImageView periodStreakText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.period_streak_text);
      if (periodStreakText == null) {
        break missingId;
      }

      id = R.id.what_txt;
      AppCompatTextView whatTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.what_txt);
      if (whatTxt == null) {
        break missingId;
      }

      id = R.id.what_txt2;
      AppCompatImageView whatTxt2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.what_txt2);
      if (whatTxt2 == null) {
        break missingId;
      }

      id = R.id.week_streak_text;
      AnimatedCounterTextView weekStreakText = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, R.id.week_streak_text);
      if (weekStreakText == null) {
        break missingId;
      }

      id = R.id.habit_detail_tb;
      View habitDetailTb = ViewBindings.findChildViewById(rootView, R.id.habit_detail_tb);
      if (habitDetailTb == null) {
        break missingId;
      }
      // The included app bar is bound as soon as its root view is found, before the ids after it
      // are checked.
      LayoutAppbarHabitDetailsBinding appbarBinding = LayoutAppbarHabitDetailsBinding.bind(habitDetailTb);

      id = R.id.where_txt;
      AppCompatTextView whereTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.where_txt);
      if (whereTxt == null) {
        break missingId;
      }

      id = R.id.where_txt2;
      AppCompatImageView whereTxt2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.where_txt2);
      if (whereTxt2 == null) {
        break missingId;
      }

      id = R.id.year_streak_text;
      AnimatedCounterTextView yearStreakText = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, R.id.year_streak_text);
      if (yearStreakText == null) {
        break missingId;
      }

      // The root cast sits between the year_streak_text and container lookups, so it can throw
      // ClassCastException only when every earlier view was found.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.container;
      NestedScrollView container = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.streak_block;
      MaterialCardView streakBlock = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.streak_block);
      if (streakBlock == null) {
        break missingId;
      }

      id = R.id.streak_text;
      AppCompatTextView streakText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.streak_text);
      if (streakText == null) {
        break missingId;
      }

      id = R.id.streak_text_block;
      // streak_text_block is a counter and becomes fourthCounterText, while streak_block and
      // what_available_block are cards that must merely exist.
      AnimatedCounterTextView streakTextBlock = (AnimatedCounterTextView) ViewBindings.findChildViewById(rootView, R.id.streak_text_block);
      if (streakTextBlock == null) {
        break missingId;
      }

      id = R.id.what_available_block;
      MaterialCardView whatAvailableBlock = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.what_available_block);
      if (whatAvailableBlock == null) {
        break missingId;
      }

      return new FragmentRegularHabitDetailsBinding(rootView2, periodicHabitCounterText,
          materialCalendarView, weekStreakText, appbarBinding, yearStreakText, streakTextBlock);
    }
    // getResourceName gives the package:type/entry form, so a missing container yields a message
    // ending in ":id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
