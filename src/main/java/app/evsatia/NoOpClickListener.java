/*
 * Accepts dialog button clicks and does nothing with them.
 */
package app.evsatia;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
