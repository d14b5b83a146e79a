/*
 * Forwarding helpers for text cursor lookup, drawable casting, render-node positioning and the
 * PLUS blend mode.
 */
package compat.graphics;

import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public final class TextAndDrawCompat {
    public static int textRunCursor(TextPaint textPaint, CharSequence str, int i, int i2) {
        // Cursor option 2 is Paint.CURSOR_BEFORE, so this finds the position before offset i2
        // within the first i characters, read left-to-right.
        return textPaint.getTextRunCursor(str, 0, i, false, i2, 2);
    }
    /**
     * A drawable of another type throws ClassCastException; null passes through as null.
     */
    public static ColorStateListDrawable toColorStateListDrawable(Drawable drawable) {
        return (ColorStateListDrawable) drawable;
    }
    public static void setPosition(RenderNode renderNode, int i, int i2, int i3, int i4) {
        renderNode.setPosition(i, i2, i3, i4);
    }
    public static BlendMode plusBlendMode() {
        return BlendMode.PLUS;
    }

}
