/*
 * A touch listener that reports each event as handled, so the view's own touch handling never
 * runs.
 */
package bottomsheet;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event.
public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
