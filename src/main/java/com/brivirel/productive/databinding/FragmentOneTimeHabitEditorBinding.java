/*
 * Binds the one-time habit editor layout: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar layout, a header card, a scroll view and a toolbar. bind walks nine required descendants
 * in order. Two are included layouts passed to their own binding classes and then dropped, three
 * are only tested for presence, and four are kept. Two of the kept views are exposed again under
 * second names.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.material.appbar.MultilineCollapsingToolbarLayout;
import com.brivirel.productive.shape.SymmetricRoundRectView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentOneTimeHabitEditorBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final SymmetricRoundRectView card;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  // The names the habit editor reads for the app bar and the header background.
  public final AppBarLayout appBarLayout;

  /**
   * Always the same object as card, since the constructor assigns both fields from one parameter.
   */
  public final SymmetricRoundRectView headerBackgroundView;

  public FragmentOneTimeHabitEditorBinding(final CoordinatorLayout rootView,
      final AppBarLayout appBar, final SymmetricRoundRectView card,
      final NestedScrollView scrollView, final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.card = card;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    // The aliases come from the constructor parameters, so they match appBar and card for any
    // caller, not only bind.
    this.appBarLayout = appBar;
    this.headerBackgroundView = card;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before its lookup, so the throw names the first view that is absent. For
   * example, with only the toolbar missing, every earlier check passes, id ends on the toolbar's
   * value, and the message names it.
   */
  public static FragmentOneTimeHabitEditorBinding bind(final View view) {
    // id holds the view being looked up, for the error message
    int id = 2131361966;
    final AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, 2131361966);
    if (appBar != null) {
      id = 2131362056;
      if ((MultilineCollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131362056) != null) {
        // The root is cast after the collapsing toolbar check; a non-CoordinatorLayout root throws
        // ClassCastException here.
        final CoordinatorLayout rootView = (CoordinatorLayout) view;
        id = 2131362159;
        final View dividerRemindersView = ViewBindings.findChildViewById(view, 2131362159);
        if (dividerRemindersView != null) {
          // The included layout goes through its own bind, whose result is not stored; any
          // exception from it propagates out of this bind.
          LayoutDividerRemindersBinding.bind(dividerRemindersView);
          id = 2131362161;
          final View notesDividerView = ViewBindings.findChildViewById(view, 2131362161);
          if (notesDividerView != null) {
            // Same for the notes divider layout.
            LayoutDividerBinding.bind(notesDividerView);
            id = 2131362230;
            // No cast, so a view of any type with this id passes.
            if (ViewBindings.findChildViewById(view, 2131362230) != null) {
              id = 2131362262;
              // Image presence only; not stored.
              if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362262) != null) {
                id = 2131362263;
                final SymmetricRoundRectView card =
                    (SymmetricRoundRectView) ViewBindings.findChildViewById(view, 2131362263);
                if (card != null) {
                  id = 2131362648;
                  final NestedScrollView scrollView =
                      (NestedScrollView) ViewBindings.findChildViewById(view, 2131362648);
                  if (scrollView != null) {
                    id = 2131362830;
                    final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362830);
                    if (toolbar != null) {
                      return new FragmentOneTimeHabitEditorBinding(rootView, appBar, card,
                          scrollView, toolbar);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentOneTimeHabitEditorBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOneTimeHabitEditorBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.fragment_one_time_habit_editor, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
