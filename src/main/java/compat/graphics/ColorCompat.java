/*
 * Thin static wrappers that each forward one platform text, drawable or render-node call.
 */
package compat.graphics;

import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.graphics.drawable.ColorStateListDrawable;
import android.text.TextPaint;

public final class ColorCompat {
    /**
     * Cursor option 0 is Paint.CURSOR_AFTER, so this finds the position after offset i2 within the
     * first i characters, read left-to-right.
     */
    public static int textRunCursor(TextPaint textPaint, CharSequence str, int i, int i2) {
        return textPaint.getTextRunCursor(str, 0, i, false, i2, 0);
    }

    public static ColorStateList colorStateList(ColorStateListDrawable drawable) {
        return drawable.getColorStateList();
    }

    public static BlendMode modulateBlendMode() {
        return BlendMode.MODULATE;
    }
    public static void setSpotShadowColor(RenderNode node, int i) {
        node.setSpotShadowColor(i);
    }
}
