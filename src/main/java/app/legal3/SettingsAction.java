/*
 * A Function0 keyed by classId whose default branch turns an Application receiver into a window
 * Rect built from portrait dimension resources.
 */
package app.legal3;

import kotlin.jvm.functions.Function0;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Rect;

import com.brivirel.productive.R;

public final class SettingsAction implements Function0 {
    public final int classId;
    public final Object receiver;

    public SettingsAction(Object obj, int classId) {
        this.classId = classId;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            // Ids 0 and 1 stand in SettingsActionOtherParts (other parts, left out).
            default:
                Application context = (Application) this.receiver;
                Resources resources = context.getResources();
                // Top is the minimum vertical padding and bottom adds the portrait height to that
                // padding, so the rect spans exactly that height below it; left is 0 and right is
                // the portrait width. With padding 16, height 400 and width 300 pixels the result
                // is (0, 16, 300, 416).
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.aerlo_window_height_portrait) + resources.getDimensionPixelSize(R.dimen.aerlo_window_min_padding_y);
                return new Rect(0, resources.getDimensionPixelSize(R.dimen.aerlo_window_min_padding_y), resources.getDimensionPixelSize(R.dimen.aerlo_window_width_portrait), dimensionPixelSize);
        }
    }
}
