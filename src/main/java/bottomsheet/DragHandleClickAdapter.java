/*
 * Serves either as an accessibility command that toggles a drag handle between expanded and
 * collapsed, or as a function that evaluates a color transfer curve, depending on which interface
 * is called.
 */
package bottomsheet;

import accessibility.AccessibilityViewCommand;

import android.view.View;

import colorspace.DoubleFunction;
import colorspace.TransferFunctions;
import colorspace.TransferParameters;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

// Serves two unrelated uses; the held object's type depends on which one.
public final class DragHandleClickAdapter implements AccessibilityViewCommand, DoubleFunction {
    public final Object handle;

    public DragHandleClickAdapter(
        Object handle
    ) {
        this.handle = handle;
    }

    @Override
    public boolean perform(View view) {
        // The held object must be a drag handle view here and transfer parameters in invoke;
        // otherwise the cast throws ClassCastException.
        return ((BottomSheetDragHandleView) handle).expandOrCollapseBottomSheetIfPossible();
    }

    @Override
    public double invoke(double arg) {
        return TransferFunctions.evaluate((TransferParameters) handle, arg);
    }
}
