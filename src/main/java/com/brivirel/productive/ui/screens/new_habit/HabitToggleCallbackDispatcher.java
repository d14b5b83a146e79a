/*
 * Routes one q_2 callback to one of two static fragment handlers, picked by a type code fixed at
 * construction, so one class serves two screens.
 */
package com.brivirel.productive.ui.screens.new_habit;

import Pf.q_2;

import com.brivirel.productive.ui.screens.base.BaseFragment;
import com.brivirel.productive.ui.screens.reminders.RemindersPageFragment;
import com.brivirel.productive.ui.screens.reminders.ReminderViewHolderAdapter;
import com.brivirel.productive.widget.MaterialButtonToggleGroup;

// Forwards the toggle callback to HabitPeriodFragment or RemindersPageFragment, chosen by callbackType
public final class HabitToggleCallbackDispatcher implements q_2 {

  /**
   * 0 selects HabitPeriodFragment.e. Any other value selects RemindersPageFragment.f, so an
   * unexpected code also ends up in the reminders branch.
   */
  public final int callbackType;
  /**
   * Must be a HabitPeriodFragment when callbackType is 0 and a RemindersPageFragment otherwise, or
   * the cast in i throws ClassCastException.
   */
  public final BaseFragment fragment;

  public HabitToggleCallbackDispatcher(BaseFragment fragment, int callbackType) {
    this.callbackType = callbackType;
    this.fragment = fragment;
  }

  @Override
  public final Object i(Object p1, Object p2, Object p3) {
    switch (callbackType) {
      case 0: {
        return HabitPeriodFragment.e(
            (HabitPeriodFragment) fragment,
            (MaterialButtonToggleGroup) p1, (Integer) p2, (Boolean) p3
        );
      }
      default: {
        // In this branch the first argument is cast to ReminderViewHolderAdapter rather than
        // MaterialButtonToggleGroup.
        return RemindersPageFragment.f(
            (RemindersPageFragment) fragment,
            (ReminderViewHolderAdapter) p1, (Integer) p2, (Boolean) p3
        );
      }
    }
  }
}
