/*
 * Binds the fragment_reminders layout, a ConstraintLayout root with a date text view, a TabLayout
 * and a ViewPager2. inflate creates the tree and passes its root to bind. bind checks three ids in
 * order, keeps the tab layout and the pager, and throws a NullPointerException naming the first
 * missing id.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRemindersBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TabLayout tabLayout;

  /**
   * The view with id vpContainer.
   */
  public final ViewPager2 viewPager;

  public FragmentRemindersBinding(ConstraintLayout rootView,
      TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentRemindersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; the root is added to it here when
   * attachToParent is true, so parent must then be non-null.
   */
  public static FragmentRemindersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRemindersBinding bind(View rootView) {
    int id;
    missingId: {
      // me_text_date is required even though no field keeps it; a layout without it makes bind
      // throw before the tabs or pager are checked.
      id = R.id.me_text_date;
      AppCompatTextView meTextDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.me_text_date);
      if (meTextDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; reached only once
      // me_text_date was found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpContainer;
      ViewPager2 vpContainer = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vpContainer);
      if (vpContainer == null) {
        break missingId;
      }

      return new FragmentRemindersBinding(rootView2, tabLayout, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
