/*
 * Routes a view click to one of three static fragment handlers, chosen by an integer code fixed at
 * construction. The code also decides which class the stored fragment is cast to.
 */
package habit.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragment;
import com.brivirel.productive.ui.screens.challenges.ChallengesTutorialFragment;
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment;

public final class TutorialClickListener implements View.OnClickListener {
    /**
     * 0 calls HabitDetailsFragment.onNameClick, and 1 calls
     * ChallengeCompletionAwardFragment.onViewClick. Any other value calls
     * ChallengesTutorialFragment.handleStartClick, so the fragment must match.
     */
    public final int type;
    public final Fragment fragment;

    public TutorialClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HabitDetailsFragment.onNameClick((HabitDetailsFragment) this.fragment, view);
                return;
            case 1:
                ChallengeCompletionAwardFragment.onViewClick((ChallengeCompletionAwardFragment) this.fragment, view);
                return;
            default:
                ChallengesTutorialFragment.handleStartClick((ChallengesTutorialFragment) this.fragment, view);
                return;
        }
    }
}
