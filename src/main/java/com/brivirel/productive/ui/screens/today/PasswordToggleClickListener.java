/*
 * Dispatches clicks by the kind chosen at construction. Kind 0 passes the click to a static
 * RecordsFragment handler that resets the calendar scroll. Any other kind treats the target as a
 * u_2 and switches its text field between masked and plain text. Both casts are unchecked, so the
 * target must be of the type the kind expects.
 */
package com.brivirel.productive.ui.screens.today;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import fc.u_2;

public final class PasswordToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PasswordToggleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RecordsFragment.resetCalendarScroll((RecordsFragment) target, view);
                return;
            default:
                {
                    // Toggles password masking while keeping the cursor position
                    u_2 delegate = (u_2) target;
                    TextView field = delegate.f;
                    if (field != null) {
                        // Captured before the transformation changes so the cursor can be put back
                        // at the same place afterwards.
                        int selectionEnd = field.getSelectionEnd();
                        TextView current = delegate.f;
                        // Any transformation other than a password mask, including none, counts as
                        // unmasked, so that click applies the mask.
                        if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            delegate.f.setTransformationMethod(null);
                        } else {
                            delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // getSelectionEnd returns -1 when the field has no selection, so the
                        // cursor is restored only when one existed.
                        if (selectionEnd >= 0) {
                            delegate.f.setSelection(selectionEnd);
                        }
                        delegate.q();
                    }
                    return;
                }
        }
    }
}
