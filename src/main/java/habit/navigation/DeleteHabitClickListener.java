/*
 * Turns a dialog button press into a call to DeleteHabitFragment.dismissClick. The stored fragment
 * is passed along with the dialog and the pressed button's index.
 */
package habit.navigation;

import android.content.DialogInterface;

import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment;

public final class DeleteHabitClickListener implements DialogInterface.OnClickListener {
    public final DeleteHabitFragment fragment;

    public DeleteHabitClickListener(DeleteHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeleteHabitFragment.dismissClick(this.fragment, dialogInterface, i);
    }
}
