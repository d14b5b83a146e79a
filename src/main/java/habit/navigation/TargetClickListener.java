/*
 * Routes a view click by an integer code fixed at construction. The code picks between two
 * fragment handlers and an inline action that empties a SearchView's text field and then calls its
 * i() method.
 */
package habit.navigation;

import android.view.View;

import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragment;
import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment;
import com.google.android.material.search.SearchView;

public final class TargetClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TargetClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 expects a DeleteHabitFragment target, and 1 expects a SearchView. Every other value,
        // such as 2, expects a ChallengePromiseFragment. A target of another class throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                DeleteHabitFragment.onUndoClick((DeleteHabitFragment) this.target, view);
                return;
            case 1: {
                // Clears the search text.
                SearchView searchView = (SearchView) this.target;
                // The text is set to an empty string before i() is called.
                searchView.z.setText("");
                searchView.i();
                return;
            }
            default:
                ChallengePromiseFragment.onStartClicked((ChallengePromiseFragment) this.target, view);
                return;
        }
    }
}
