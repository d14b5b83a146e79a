/*
 * Finishes the IDsActivity it was built with whenever a dialog is dismissed, after reading that
 * activity's static repository field; which dialog was dismissed plays no part.
 */
package app.concierge2;

import android.content.DialogInterface;

import app.concierge.ConciergeIdRepository;

import com.dormevan.concierge.ui.brimedex.IDsActivity;

public final class IDsDismissListener implements DialogInterface.OnDismissListener {
    public final IDsActivity activity;

    public IDsDismissListener(IDsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ConciergeIdRepository ids = IDsActivity.idRepository;
        this.activity.finish();
    }
}
