/*
 * Binds a list layout with a FrameLayout root that holds a nested empty-view binding and a
 * RecyclerView. The RecyclerView is exposed under two final field names. The inflate overloads
 * create the hierarchy and pass it to bind. bind requires both children and throws a
 * NullPointerException naming the first one missing.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentHabitsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LayoutEmptyViewBinding emptyView;

  public final RecyclerView habitsList;

  /** The list: the same view as habitsList. */
  public final RecyclerView recyclerView;

  public FragmentHabitsBinding(final FrameLayout rootView,
      final LayoutEmptyViewBinding emptyView, final RecyclerView habitsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.habitsList = habitsList;
    // Both list fields are assigned from the same parameter, so they always refer to one object.
    this.recyclerView = habitsList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHabitsBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, since the view is added by hand after
   * inflating with attachToRoot false.
   */
  public static FragmentHabitsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHabitsBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    int id;
    missingId: {
      id = 2131362320;
      final View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-view child is found as a plain View and bound by its own binding class. An
      // exception from that call propagates before the list lookup runs.
      final LayoutEmptyViewBinding bindemptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = 2131362604;
      final RecyclerView habitsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (habitsList == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes after the lookups, so a root of another type fails with
      // a ClassCastException, not with the missing-view message.
      return new FragmentHabitsBinding((FrameLayout) rootView, bindemptyView, habitsList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
