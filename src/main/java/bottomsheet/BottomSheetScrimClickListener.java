/*
 * Cancels a bottom sheet dialog when its scrim is clicked, but only if the dialog is cancelable,
 * is showing, and is set to cancel on an outside touch.
 */
package bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetScrimClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public BottomSheetScrimClickListener(
        BottomSheetDialog dialog
    ) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.cancelable && dialog.isShowing()) {
            // The outside-touch flag is read lazily from the theme's windowCloseOnTouchOutside
            // attribute, defaulting to true. It is then cached, so the theme is queried at most
            // once.
            if (!dialog.canceledOnTouchOutsideSet) {
                TypedArray a =
                    dialog.getContext().obtainStyledAttributes(
                        new int[] {android.R.attr.windowCloseOnTouchOutside}
                    );
                dialog.canceledOnTouchOutside = a.getBoolean(0, true);
                a.recycle();
                dialog.canceledOnTouchOutsideSet = true;
            }
            if (dialog.canceledOnTouchOutside) dialog.cancel();
        }
    }
}
