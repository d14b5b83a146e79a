/*
 * Binds the fragment_records layout: a CoordinatorLayout root with a floating action button, an
 * app bar, a month calendar view, a date text view and a ViewPager2. inflate just inflates the
 * layout and passes the root to bind. bind finds each child by id in a fixed order and casts the
 * root only after the first four lookups succeed. It then either returns a binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentRecordsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton floatingActionButton;

  /** The add button (RecordsFragment's name for it): the same view as floatingActionButton. */
  public final FloatingActionButton addButton;

  /**
   * The view with id materialCalendarView.
   */
  public final MaterialCalendarView calendarView;

  /**
   * The view with id me_text_date.
   */
  public final AppCompatTextView textView;

  /**
   * The view with id vpContainer.
   */
  public final ViewPager2 viewPager;

  public FragmentRecordsBinding(CoordinatorLayout rootView,
      FloatingActionButton floatingActionButton,
      MaterialCalendarView calendarView, AppCompatTextView textView,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    // Assigned from the same argument as floatingActionButton, so the two fields always refer to
    // one button.
    this.addButton = floatingActionButton;
    this.calendarView = calendarView;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentRecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is not asked to attach, and the root is added to parent here only when
   * attachToParent is true, so parent must then be non-null.
   */
  public static FragmentRecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRecordsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.floatingActionButton);
      if (floatingActionButton == null) {
        break missingId;
      }

      // groupAppbar is required: if it is missing, bind throws even when every view kept in a
      // field is present.
      id = R.id.groupAppbar;
      AppBarLayout groupAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.groupAppbar);
      if (groupAppbar == null) {
        break missingId;
      }

      id = R.id.materialCalendarView;
      MaterialCalendarView materialCalendarView = (MaterialCalendarView) ViewBindings.findChildViewById(rootView, R.id.materialCalendarView);
      if (materialCalendarView == null) {
        break missingId;
      }

      id = R.id.me_text_date;
      AppCompatTextView meTextDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.me_text_date);
      if (meTextDate == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a missing child is reported before a wrong root type
      // could raise ClassCastException.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.vpContainer;
      ViewPager2 vpContainer = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vpContainer);
      if (vpContainer == null) {
        break missingId;
      }

      return new FragmentRecordsBinding(rootView2, floatingActionButton,
          materialCalendarView, meTextDate, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
