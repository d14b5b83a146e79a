/*
 * Two static one-line helpers. One returns a recent task's baseActivity, and the other sets a
 * RenderNode's Y translation to 0.
 */
package oracle;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.graphics.RenderNode;

public final class TaskAndRenderCompat {
    public static ComponentName getBaseActivity(ActivityManager.RecentTaskInfo info) {
        return info.baseActivity;
    }

    public static void resetTranslationY(RenderNode node) {
        node.setTranslationY(0.0F);
    }
}
