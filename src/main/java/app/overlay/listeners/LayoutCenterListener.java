package app.overlay.listeners;

import kotlin.Pair;

import android.view.View;
import android.widget.ImageButton;

import com.dormevan.brimedex.ui.overlay.view.InvisibleOverlayView;
import com.dormevan.brimedex.ui.overlay.view.OverlayBehavior;

import textcodec.OverlayPositions;

public final class LayoutCenterListener implements View.OnLayoutChangeListener {
    public final ImageButton button;
    public final OverlayBehavior overlay;
    public final InvisibleOverlayView overlayView;

    public LayoutCenterListener(OverlayBehavior overlay, InvisibleOverlayView overlayView, ImageButton button) {
        this.overlay = overlay;
        this.overlayView = overlayView;
        this.button = button;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removes itself first so placement runs only on the first layout pass; later layout
        // changes leave the button where it is.
        view.removeOnLayoutChangeListener(this);
        // The stored position is converted against the overlay view after layout, when its size is
        // known.
        Pair coords = OverlayPositions.toCoordinates(((OverlayBehavior.OverlayTouchListener) this.overlay).position, this.overlayView);
        OverlayPositions.placeButton(this.button, ((Number) coords.getFirst()).floatValue(), ((Number) coords.getSecond()).floatValue());
    }
}
