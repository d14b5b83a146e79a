/*
 * Binds the fragment_regular_habit_editor layout, a CoordinatorLayout root with an app bar, a
 * collapsing toolbar, a toolbar, a scroll container, divider views, included divider layouts and a
 * round-rect header. bind resolves thirteen ids in a fixed order and binds three included layouts
 * with their own binding classes. It throws a NullPointerException naming the first missing id.
 * The constructor stores several views under two names each, so editor code can read either field
 * for the same object.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.material.appbar.MultilineCollapsingToolbarLayout;
import com.brivirel.productive.shape.SymmetricRoundRectView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentRegularHabitEditorBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * The view with id groupAppbar.
   */
  public final AppBarLayout appBarLayout;

  /**
   * The view with id first_devider.
   */
  public final View firstDivider;

  /**
   * Binding of the included layout with id lay_remind_gr.
   */
  public final LayoutDividerRemindersBinding remindersDividerBinding;

  /**
   * The view with id second_devider.
   */
  public final View secondDivider;

  /**
   * Binding of the included layout with id separator.
   */
  public final LayoutDividerBinding dividerBinding;

  /**
   * The view with id streaks_round.
   */
  public final SymmetricRoundRectView roundRectView;

  /**
   * The view with id container.
   */
  public final NestedScrollView scrollView;

  /**
   * The view with id toolbar_regular.
   */
  public final Toolbar toolbar;

  // The names the habit editor reads: the header background and the dividers it scrolls to
  // (divider1 above the count goal, divider5 above the repeat, divider6 above the finite goal,
  // divider3 above the reminders).
  public final SymmetricRoundRectView headerBackgroundView;

  public final View divider1;

  public final LayoutDividerRemindersBinding divider3;

  public final View divider5;

  public final LayoutDividerBinding divider6;

  public FragmentRegularHabitEditorBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, View firstDivider,
      LayoutDividerRemindersBinding remindersDividerBinding, View secondDivider,
      LayoutDividerBinding dividerBinding, SymmetricRoundRectView roundRectView,
      NestedScrollView scrollView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.firstDivider = firstDivider;
    this.remindersDividerBinding = remindersDividerBinding;
    this.secondDivider = secondDivider;
    this.dividerBinding = dividerBinding;
    this.roundRectView = roundRectView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    // Each alias takes the same argument as its counterpart above, so each pair always points at
    // one object and a change to a constructor argument changes both names.
    this.headerBackgroundView = roundRectView;
    this.divider1 = firstDivider;
    this.divider3 = remindersDividerBinding;
    this.divider5 = secondDivider;
    this.divider6 = dividerBinding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentRegularHabitEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach; the root is added to parent here when attachToParent is true,
   * which requires a non-null parent.
   */
  public static FragmentRegularHabitEditorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_regular_habit_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRegularHabitEditorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.groupAppbar;
      AppBarLayout groupAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.groupAppbar);
      if (groupAppbar == null) {
        break missingId;
      }

      id = R.id.habit_editor_collapsing_tlb;
      MultilineCollapsingToolbarLayout habitEditorCollapsingTlb = (MultilineCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.habit_editor_collapsing_tlb);
      if (habitEditorCollapsingTlb == null) {
        break missingId;
      }

      // Cast after the first two lookups; throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.first_devider;
      View firstDevider = ViewBindings.findChildViewById(rootView, R.id.first_devider);
      if (firstDevider == null) {
        break missingId;
      }

      id = R.id.lay_remind;
      View layRemind = ViewBindings.findChildViewById(rootView, R.id.lay_remind);
      if (layRemind == null) {
        break missingId;
      }
      // lay_remind and separator are both bound with LayoutDividerBinding and lay_remind_gr with
      // LayoutDividerRemindersBinding; the constructor receives the lay_remind_gr and separator
      // bindings.
      LayoutDividerBinding.bind(layRemind);

      id = R.id.lay_remind_gr;
      View layRemindGr = ViewBindings.findChildViewById(rootView, R.id.lay_remind_gr);
      if (layRemindGr == null) {
        break missingId;
      }
      LayoutDividerRemindersBinding remindersDividerBinding = LayoutDividerRemindersBinding.bind(layRemindGr);

      id = R.id.second_devider;
      View secondDevider = ViewBindings.findChildViewById(rootView, R.id.second_devider);
      if (secondDevider == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }
      LayoutDividerBinding bindSeparator = LayoutDividerBinding.bind(separator);

      // streak_lay, streaks_img and streaks_sw_lay must all be present for bind to return,
      // although no field keeps them.
      id = R.id.streak_lay;
      View streakLay = ViewBindings.findChildViewById(rootView, R.id.streak_lay);
      if (streakLay == null) {
        break missingId;
      }

      id = R.id.streaks_img;
      AppCompatImageView streaksImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.streaks_img);
      if (streaksImg == null) {
        break missingId;
      }

      id = R.id.streaks_round;
      SymmetricRoundRectView streaksRound = (SymmetricRoundRectView) ViewBindings.findChildViewById(rootView, R.id.streaks_round);
      if (streaksRound == null) {
        break missingId;
      }

      id = R.id.streaks_sw_lay;
      LinearLayout streaksSwLay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.streaks_sw_lay);
      if (streaksSwLay == null) {
        break missingId;
      }

      id = R.id.container;
      // The view with id container becomes scrollView, which is why its cast type is
      // NestedScrollView.
      NestedScrollView scroolView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.container);
      if (scroolView == null) {
        break missingId;
      }

      id = R.id.toolbar_regular;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_regular);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRegularHabitEditorBinding(rootView2, groupAppbar,
          firstDevider, remindersDividerBinding, secondDevider, bindSeparator, streaksRound, scroolView,
          toolbar);
    }
    // The message carries the package:type/entry name of the id set just before the failed lookup,
    // for example one ending in ":id/toolbar_regular".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
