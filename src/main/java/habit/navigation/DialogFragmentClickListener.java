/*
 * Routes a view click to one of two static fragment handlers. The integer code given at
 * construction decides which handler runs and which class the stored dialog fragment is cast to.
 */
package habit.navigation;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment;
import com.brivirel.productive.ui.screens.proposal.ProposalFragment;

public final class DialogFragmentClickListener implements View.OnClickListener {
    /**
     * With 0, the click goes to DeleteHabitFragment.onDeleteClick. Any other value, for example 1,
     * goes to ProposalFragment.initViewsClick, so the fragment passed in must match that class.
     */
    public final int type;
    public final DialogFragment dialogFragment;

    public DialogFragmentClickListener(DialogFragment dialogFragment, int i) {
        this.type = i;
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DeleteHabitFragment.onDeleteClick((DeleteHabitFragment) this.dialogFragment, view);
                return;
            default:
                ProposalFragment.initViewsClick((ProposalFragment) this.dialogFragment, view);
                return;
        }
    }
}
