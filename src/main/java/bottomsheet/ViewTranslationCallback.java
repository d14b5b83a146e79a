package bottomsheet;

import animation.AnimationUtils;

import view.tree.WindowInsetsAnimationCompat;
import view.tree.WindowInsetsCompat;

import android.view.View;

import java.util.List;

public final class ViewTranslationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    public final int[] locationBuffer = new int[2];
    public int initialScreenY;
    public int translationOffset;

    public ViewTranslationCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void onPrepare() {
        view.getLocationOnScreen(locationBuffer);
        // onPrepare runs before the layout moves and onStart after, so this is the starting
        // position onStart measures against.
        initialScreenY = locationBuffer[1];
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsets, List<WindowInsetsAnimationCompat> list) {
        // Follow the first IME animation, moving the offset towards zero.
        for (WindowInsetsAnimationCompat animation : list) {
            // Only the first matching animation drives the translation; the rest of the list is
            // ignored.
            if ((animation.impl.getTypeMask() & 8) != 0) {
                int offset = translationOffset;
                // A fraction of 0 keeps the full offset and 1 reaches zero, so the view slides
                // into its new layout position.
                float translation = AnimationUtils.lerp(animation.impl.getInterpolatedFraction(), offset, 0);
                view.setTranslationY(translation);
                break;
            }
        }
        return windowInsets;
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat.BoundsCompat animation) {
        // Capture the final state of the animation to reverse-translate the layout.
        view.getLocationOnScreen(locationBuffer);
        // E.g. starting at y 800 and ending at 500 gives an offset of 300, which keeps the view
        // drawn where it was when the animation starts.
        int endScreenY = locationBuffer[1];
        // Translate the view to preserve its original position.
        view.setTranslationY(translationOffset = initialScreenY - endScreenY);
        return animation;
    }


    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        // Set the view's translationY back to its default value.
        view.setTranslationY(0.0F);
    }
}
