/*
 * Binds fragment_create_habit, a LinearLayout root holding a RecyclerView. bind requires textView2
 * and recycler_view in that order but keeps only the list. inflate always routes through bind, so
 * both IDs are checked on every inflation.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentCreateHabitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the root and list directly; nothing here checks that the list lies inside the root.
   */
  public FragmentCreateHabitBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateHabitBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentCreateHabitBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateHabitBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_create_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentCreateHabitBinding.bind(root);
  }

  @NonNull
  public static FragmentCreateHabitBinding bind(@NonNull final View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // textView2 is required but not stored; a layout without it makes bind throw with that ID's
      // name.
      id = R.id.textView2;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new FragmentCreateHabitBinding((LinearLayout) rootView, recyclerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
