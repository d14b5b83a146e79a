/*
 * On any button click, whatever the which value, reads IDsActivity's static repository field and
 * dismisses the dialog that raised the click.
 */
package app.concierge2;

import android.content.DialogInterface;

import app.concierge.ConciergeIdRepository;

import com.dormevan.concierge.ui.brimedex.IDsActivity;

public final class IDsDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConciergeIdRepository ids = IDsActivity.idRepository;
        dialog.dismiss();
    }
}
