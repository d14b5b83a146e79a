/*
 * Binds the all-habits layout, a ConstraintLayout holding a TabLayout and a ViewPager2. inflate
 * builds it from fragment_all_habits and passes it to bind. bind looks up the children by ID and
 * throws with the resource name of the first one that is missing.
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

public final class FragmentAllHabitsBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public FragmentAllHabitsBinding(
          final ConstraintLayout rootLayout,
          final TabLayout tabLayout,
          final ViewPager2 viewPager
  ) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static FragmentAllHabitsBinding bind(View view) {
    final int i;
    // The tip text view must exist but is not stored. It is checked first, then tabLayout, then
    // viewPager, and that order decides which ID the error names when several are absent.
    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tipTextView)) != null) {
      // The root cast follows the tip check, so a root of another type throws ClassCastException
      // only once the tip view has been found.
      final ConstraintLayout rootLayout = (ConstraintLayout) view;
      final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
      if (tabLayout != null) {
        final ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
        if (viewPager != null) {
          return new FragmentAllHabitsBinding(rootLayout, tabLayout, viewPager);
        } else {
          i = R.id.viewPager;
        }
      } else {
        i = R.id.tabLayout;
      }
    } else {
      i = R.id.tipTextView;
    }

    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentAllHabitsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; addView below attaches only on request and throws when the
    // parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_habits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAllHabitsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
