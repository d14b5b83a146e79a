/*
 * Closes the IDsActivity given at construction when a dialog is cancelled; onCancel reads the
 * activity's static repository field, then calls finish on that activity.
 */
package app.concierge2;

import android.content.DialogInterface;

import app.concierge.ConciergeIdRepository;

import com.dormevan.concierge.ui.brimedex.IDsActivity;

public final class IDsCancelListener implements DialogInterface.OnCancelListener {
    public final IDsActivity activity;

    public IDsCancelListener(IDsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ConciergeIdRepository ids = IDsActivity.idRepository;
        this.activity.finish();
    }
}
