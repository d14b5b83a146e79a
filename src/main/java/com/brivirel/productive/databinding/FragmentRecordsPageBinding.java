/*
 * Binds the fragment_records_page layout, a ConstraintLayout root holding an icon image and a
 * RecyclerView. inflate creates the tree, and bind resolves the two children by id. If either is
 * absent, bind throws a NullPointerException that names the first missing id.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentRecordsPageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The view with id ivIcon.
   */
  public final AppCompatImageView imageView;

  public final RecyclerView recyclerView;

  public FragmentRecordsPageBinding(ConstraintLayout rootView,
      AppCompatImageView imageView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentRecordsPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout params; the root joins parent here when
   * attachToParent is true, so parent must then be non-null.
   */
  public static FragmentRecordsPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_records_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRecordsPageBinding bind(View rootView) {
    int id;
    // Lookup order decides which id is reported: with both views missing, the message names
    // ivIcon.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after both lookups succeed.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new FragmentRecordsPageBinding(rootView2, ivIcon, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
