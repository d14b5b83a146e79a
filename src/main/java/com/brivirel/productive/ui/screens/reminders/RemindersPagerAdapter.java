/*
 * Supplies the pages of a ViewPager2: position 0 is a HabitsRemindersFragment and any other
 * position gets a ChallengesRemindersFragment.
 */
package com.brivirel.productive.ui.screens.reminders;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivirel.productive.ui.screens.base.BaseFragment;

public final class RemindersPagerAdapter extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item ids, which stay stable because the count is fixed at two.
        return position;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new HabitsRemindersFragment();
        }
        return new ChallengesRemindersFragment();
    }

    public RemindersPagerAdapter(BaseFragment fragment) {
        super(fragment);
    }
}
