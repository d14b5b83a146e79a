/*
 * Binds item_record_challenges, whose root is itself a RecyclerView, so no child lookups are
 * needed and no missing-ID error can occur.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemRecordChallengesBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView recyclerView2;

  public ItemRecordChallengesBinding(RecyclerView rootView,
      RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemRecordChallengesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecordChallengesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecordChallengesBinding bind(View rootView) {
    // Apart from a ClassCastException for a root that is not a RecyclerView, this is the only
    // failure: a null view raises NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView2 = (RecyclerView) rootView;

    // The same RecyclerView is passed twice, so rootView and recyclerView2 refer to one view.
    return new ItemRecordChallengesBinding(recyclerView2, recyclerView2);
  }
}
