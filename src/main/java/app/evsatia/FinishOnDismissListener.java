/*
 * Finishes the given RedeemGiftCodeActivity each time the dialog it listens to is dismissed, so
 * leaving that dialog also closes the screen.
 */
package app.evsatia;

import android.content.DialogInterface;

import app.oracle.OracleService;

import com.dormevan.oracle.brimedex.RedeemGiftCodeActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Fixed at construction; this is the screen that onDismiss finishes.
     */
    public final RedeemGiftCodeActivity activity;

    public FinishOnDismissListener(RedeemGiftCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OracleService oracleService = RedeemGiftCodeActivity.oracleService;
        activity.finish();
    }
}
