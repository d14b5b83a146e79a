/*
 * Exposes a bottom sheet dialog's cancelability to accessibility services. The node is marked
 * dismissable and gets a dismiss action only while the dialog is cancelable, and performing that
 * action cancels the dialog.
 */
package bottomsheet;

import accessibility.AccessibilityNodeInfoCompat;

import view.tree.AccessibilityDelegateCompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The wrapped platform delegate fills in the default node data first, so the dismiss
        // settings below are applied on top of it.
        View.AccessibilityDelegate originalDelegate = this.originalDelegate;
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);

        // This is checked each time the node is built, so a later change to the dialog's
        // cancelable flag shows up on the next rebuild.
        if (dialog.cancelable) {
            info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
            nodeInfo.setDismissable(true);
        } else {
            nodeInfo.setDismissable(false);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {

        // Any other action, or a dismiss request while the dialog is not cancelable, falls through
        // to the default handling.
        if (action == AccessibilityNodeInfo.ACTION_DISMISS && dialog.cancelable) {
            dialog.cancel();
            return true;
        }

        return super.performAccessibilityAction(host, action, args);
    }
}
