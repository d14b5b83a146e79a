/*
 * Turns a dialog button press into a call to ClearHistoryFragment.dismissClick. The stored
 * fragment is passed along with the dialog and the index of the pressed button.
 */
package habit.navigation;

import android.content.DialogInterface;

import com.brivirel.productive.ui.screens.habit_details.ClearHistoryFragment;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final ClearHistoryFragment fragment;

    public ClearHistoryClickListener(ClearHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ClearHistoryFragment.dismissClick(this.fragment, dialogInterface, i);
    }
}
