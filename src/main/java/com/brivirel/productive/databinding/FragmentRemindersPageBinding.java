/*
 * Binds the fragment_reminders_page layout, whose root view is itself the RecyclerView, so bind
 * needs no child lookups and stores the root under both fields.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentRemindersPageBinding implements ViewBinding {
  public final RecyclerView rootView;

  /**
   * Same object as rootView.
   */
  public final RecyclerView recyclerView;

  public FragmentRemindersPageBinding(RecyclerView rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentRemindersPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent here, not by the inflater, and only when attachToParent is true;
   * parent must be non-null in that case.
   */
  public static FragmentRemindersPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reminders_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRemindersPageBinding bind(View rootView) {
    // The only check is for a null root, and the message is just the parameter name rather than a
    // resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentRemindersPageBinding(recyclerView, recyclerView);
  }
}
