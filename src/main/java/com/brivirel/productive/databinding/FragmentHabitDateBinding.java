/*
 * Holds typed references to the root ConstraintLayout and its single text view of an inflated
 * layout, so callers skip their own view lookups. Either inflate overload creates the hierarchy
 * and passes it to bind. Callers that already have the view call bind directly. bind throws if the
 * text view is absent.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class FragmentHabitDateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView dateText;

  public FragmentHabitDateBinding(final ConstraintLayout rootView,
      final AppCompatTextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHabitDateBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHabitDateBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated with attachToRoot false and then added by hand, so a non-null parent
    // only supplies layout params unless attachToParent is true. Passing true with a null parent
    // fails at addView.
    final View root = inflater.inflate(2131558477, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHabitDateBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    int id;
    missingId: {
      id = 2131362105;
      final AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException, not with the missing-view message.
      return new FragmentHabitDateBinding((ConstraintLayout) rootView, dateText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
