/*
 * Turns a view click into HabitDetailsFragment.onRemindersClick, passing the stored fragment and
 * the clicked view.
 */
package habit.navigation;

import android.view.View;

import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment;

public final class HabitDetailsClickListener implements View.OnClickListener {
    public final HabitDetailsFragment fragment;

    public HabitDetailsClickListener(HabitDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HabitDetailsFragment.onRemindersClick(this.fragment, view);
    }
}
