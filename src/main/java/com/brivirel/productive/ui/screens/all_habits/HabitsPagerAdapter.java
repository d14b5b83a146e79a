package com.brivirel.productive.ui.screens.all_habits;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivirel.productive.ui.screens.base.BaseFragment;
import com.brivirel.productive.ui.screens.habits.OneTimeHabitsFragment;
import com.brivirel.productive.ui.screens.habits.RegularHabitsFragment;

/**
 * Supplies a ViewPager2 with exactly two fragment pages, which are created on demand from their
 * position.
 */
public final class HabitsPagerAdapter extends FragmentStateAdapter {

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final long getItemId(int position) {
        // Item ids equal positions 0 and 1, so each page keeps a stable id for its saved state.
        return position;
    }

    // Page 0 shows regular habits, the other page one-time habits
    @Override
    public final Fragment createFragment(int position) {
        return position == 0 ? new RegularHabitsFragment() : new OneTimeHabitsFragment();
    }

    public HabitsPagerAdapter(BaseFragment fragment) {
        super(fragment);
    }
}
