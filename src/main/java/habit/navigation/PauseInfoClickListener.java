/*
 * Turns a dialog button press into PauseInfoFragment.dismissClick. The stored fragment is passed
 * along with the dialog and the pressed button's index.
 */
package habit.navigation;

import android.content.DialogInterface;

import com.brivirel.productive.ui.screens.habit_details.PauseInfoFragment;

public final class PauseInfoClickListener implements DialogInterface.OnClickListener {
    public final PauseInfoFragment fragment;

    public PauseInfoClickListener(PauseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PauseInfoFragment.dismissClick(this.fragment, dialogInterface, i);
    }
}
