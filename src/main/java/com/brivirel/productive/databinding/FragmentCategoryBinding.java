/*
 * Binds the category screen layout, a CoordinatorLayout with an app bar, a multi-line collapsing
 * toolbar, a header image, a list and a toolbar. bind checks all five children in a fixed order
 * and throws naming the first one that is absent. inflate builds fragment_category and passes the
 * result to bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.material.appbar.MultilineCollapsingToolbarLayout;
import com.brivirel.productive.shape.CategoryRoundRectImageView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCategoryBinding implements ViewBinding {

  public final CoordinatorLayout rootLayout;

  public final AppBarLayout appBarLayout;

  /**
   * Bound from the view with ID headerImage, not from an ID matching the field name.
   */
  public final CategoryRoundRectImageView categoryImage;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public FragmentCategoryBinding(
          final CoordinatorLayout rootLayout,
          final AppBarLayout appBarLayout,
          final CategoryRoundRectImageView categoryImage,
          final RecyclerView recyclerView,
          final Toolbar toolbar
  ) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.categoryImage = categoryImage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static FragmentCategoryBinding bind(View view) {
    final int i;
    final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
    if (appBarLayout != null) {
      // The collapsing toolbar must be present but is not stored.
      if (((MultilineCollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolbar)) != null) {
        // The cast comes only after the app bar and collapsing toolbar checks pass, so a missing
        // app bar is reported first and a wrong root type surfaces as ClassCastException only
        // after those two checks.
        final CoordinatorLayout rootLayout = (CoordinatorLayout) view;
        final CategoryRoundRectImageView categoryImage = (CategoryRoundRectImageView) ViewBindings.findChildViewById(view, R.id.headerImage);
        if (categoryImage != null) {
          final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
          if (recyclerView != null) {
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
              return new FragmentCategoryBinding(rootLayout, appBarLayout, categoryImage, recyclerView, toolbar);
            } else {
              i = R.id.toolbar;
            }
          } else {
            i = R.id.recyclerView;
          }
        } else {
          i = R.id.headerImage;
        }
      } else {
        i = R.id.collapsingToolbar;
      }
    } else {
      i = R.id.appBarLayout;
    }

    // i holds the ID from whichever check failed first.
    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
