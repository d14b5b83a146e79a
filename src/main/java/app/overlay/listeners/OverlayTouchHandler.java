package app.overlay.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import app.habit.schedule.HabitFunction;

import com.dormevan.brimedex.ui.overlay.view.InvisibleOverlayView;
import com.dormevan.brimedex.ui.overlay.view.OverlayBehavior;

import app.evdaro.FloatingButtonPosition;

public final class OverlayTouchHandler implements Function2 {
    public final OverlayBehavior overlay;
    public final InvisibleOverlayView overlayView;

    public OverlayTouchHandler(OverlayBehavior overlay, InvisibleOverlayView overlayView) {
        this.overlay = overlay;
        this.overlayView = overlayView;
    }

    @Override
    public final Object invoke(Object x, Object y) {
        // Both arguments must be boxed Floats, or the cast throws ClassCastException.
        float floatX = (Float) x;
        float floatY = (Float) y;

        InvisibleOverlayView viewInstance = this.overlayView;
        // Example: x = 150 on a 300-pixel-wide view gives 0.5, and x = 400 clamps to 1.0. A zero
        // size divides by zero in float, giving Infinity or NaN rather than throwing.
        HabitFunction rawcb = ((OverlayBehavior.OverlayTouchListener) this.overlay).onPositionChanged;
        int marker = InvisibleOverlayView.marker;
        // position relative to the view size, clamped to [0, 1]
        rawcb.invoke(new FloatingButtonPosition(
                RangesKt.coerceIn(floatX / (float) viewInstance.getWidth(), 0.0F, 1.0F),
                RangesKt.coerceIn(floatY / (float) viewInstance.getHeight(), 0.0F, 1.0F)));
        // Returns Unit because Function2 must produce a value.
        return Unit.INSTANCE;
    }
}
