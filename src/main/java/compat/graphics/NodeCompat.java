/*
 * Static accessors for the page-left accessibility action and the XOR blend mode, plus
 * resetRotation, which sets a RenderNode's Z rotation back to zero degrees.
 */
package compat.graphics;

import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeCompat {
    public static AccessibilityNodeInfo.AccessibilityAction actionPageLeft() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
    }

    public static void resetRotation(RenderNode renderNode) {
        renderNode.setRotationZ(0.0f);
    }

    public static BlendMode blendModeXor() {
        return BlendMode.XOR;
    }
}
