/*
 * Closes the dialog when any of its buttons is clicked, whatever index i is passed.
 */
package app.evsatia;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
