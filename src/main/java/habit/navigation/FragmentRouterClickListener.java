/*
 * Routes a view click to one of two static fragment handlers. The integer code given at
 * construction decides the handler and the class the stored fragment is cast to.
 */
package habit.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment;
import com.brivirel.productive.ui.screens.today.RecordsFragment;

public final class FragmentRouterClickListener implements View.OnClickListener {
    /**
     * With 0, the click calls DeleteHabitFragment.onRestoreClick. Any other value calls
     * RecordsFragment.trackTodayScreen, so the fragment must be of the matching class.
     */
    public final int type;
    public final Fragment fragment;

    public FragmentRouterClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DeleteHabitFragment.onRestoreClick((DeleteHabitFragment) this.fragment, view);
                return;
            default:
                RecordsFragment.trackTodayScreen((RecordsFragment) this.fragment, view);
                return;
        }
    }
}
