/*
 * Binds the main activity layout to typed fields. inflate builds the view tree from activity_main
 * without attaching it, adds it to the parent only if asked, and then hands it to bind. bind looks
 * up each required child by ID and throws when one is absent. The root view fills both root and
 * drawerLayout.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {

  /**
   * Same object as drawerLayout; bind passes the cast root view for both.
   */
  public final DrawerLayout root;

  public final DrawerLayout drawerLayout;

  public final FrameLayout contentFrame;

  public final NavigationView navigationView;

  public final Toolbar toolbar;

  public ActivityMainBinding(
          final DrawerLayout root,
          final DrawerLayout drawerLayout,
          final FrameLayout contentFrame,
          final NavigationView navigationView,
          final Toolbar toolbar
  ) {
    this.root = root;
    this.drawerLayout = drawerLayout;
    this.contentFrame = contentFrame;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Casts the given view to DrawerLayout before any lookup, so a root of another type fails with
   * ClassCastException; children are checked in the order contentFrame, navigationView, toolbar,
   * and the first missing one names the error.
   */
  public static ActivityMainBinding bind(View view) {
    final int i;
    DrawerLayout drawerLayout = (DrawerLayout) view;
    final FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.contentFrame);
    if (contentFrame != null) {
      final NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.navigationView);
      if (navigationView != null) {
        final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
          return new ActivityMainBinding(drawerLayout, drawerLayout, contentFrame, navigationView, toolbar);
        } else {
          i = R.id.toolbar;
        }
      } else {
        i = R.id.navigationView;
      }
    } else {
      i = R.id.contentFrame;
    }

    // Reached only when a lookup failed; i holds the ID of the first missing view, which is turned
    // into its resource name for the message.
    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting the parent supply layout
    // parameters; the addView below does the attaching, and it throws when the parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout parameters from one.
    return inflate(inflater, null, false);
  }
}
