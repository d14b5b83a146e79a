/*
 * Handles dialog clicks, and kind picks the action. Kind 0 finishes a RedeemGiftCodeActivity, and
 * any other value passes the click to InfoFragment.dismissOnClick.
 */
package app.evsatia;

import android.content.DialogInterface;

import app.oracle.OracleService;

import com.brivirel.productive.ui.screens.statistics.InfoFragment;
import com.dormevan.oracle.brimedex.RedeemGiftCodeActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a RedeemGiftCodeActivity for kind 0 and an InfoFragment otherwise, since
     * onClick casts it to match.
     */
    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (kind) {
            case 0:
                OracleService oracleService = RedeemGiftCodeActivity.oracleService;
                ((RedeemGiftCodeActivity) obj).finish();
                break;
            default:
                // The dialog and the clicked button index are passed on unchanged.
                InfoFragment.dismissOnClick((InfoFragment) obj, dialogInterface, i);
                break;
        }
    }
}
