/*
 * An accessibility command that moves a bottom sheet to a fixed state chosen at construction.
 */
package bottomsheet;

import accessibility.AccessibilityViewCommand;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetDismissAction implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int targetState;

    public BottomSheetDismissAction(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View child) {
        // It reports the action as handled unconditionally, whatever state the behavior ends up
        // in.
        behavior.setState(targetState);
        return true;
    }
}
