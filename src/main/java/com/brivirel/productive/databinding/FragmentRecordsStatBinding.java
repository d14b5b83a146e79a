/*
 * Binds the fragment_records_stat layout, a ConstraintLayout root with a date text view and a
 * RecyclerView. inflate creates the tree and delegates to bind. bind looks up both children by id
 * and throws a NullPointerException with the resource name of the first one that is missing.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentRecordsStatBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The view with id me_text_date.
   */
  public final AppCompatTextView textView;

  public final RecyclerView recyclerView;

  public FragmentRecordsStatBinding(ConstraintLayout rootView,
      AppCompatTextView textView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentRecordsStatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent here, not by the inflater, and only when attachToParent is true;
   * parent must be non-null in that case.
   */
  public static FragmentRecordsStatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_records_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRecordsStatBinding bind(View rootView) {
    int id;
    // me_text_date is checked before recyclerView, so when both are absent the message names
    // me_text_date.
    missingId: {
      id = R.id.me_text_date;
      AppCompatTextView meTextDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.me_text_date);
      if (meTextDate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; reached only when both
      // children exist.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new FragmentRecordsStatBinding(rootView2, meTextDate, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
