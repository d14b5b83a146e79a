package app.graphics;

import app.utils.AlphaConverter;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

/**
 * A Paint that applies a PorterDuff transfer mode.
 */
public final class PorterDuffPaint extends Paint {
    /**
     * @param mode porter duff mode to use
     */
    public PorterDuffPaint(PorterDuff.Mode mode) {
        // Anti-aliasing is always on here, and the transfer mode is fixed once at construction.
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Ignores text locales.
     */
    @Override
    public void setTextLocales(LocaleList locales) {
    }

    /**
     * Below API 30 the alpha is written into the color's alpha byte.
     * 
     * @param a alpha int
     */
    @Override
    public void setAlpha(final int a) {
        // Example: color 0x80112233 keeps 0x112233, and the expanded alpha shifted left 24
        // replaces the top byte.
        if (Build.VERSION.SDK_INT < 30) {
            final int c = getColor();
            setColor((int) ((c & 0x00FFFFFF) | (AlphaConverter.expandView(a) << 24)));
        } else {
            super.setAlpha(AlphaConverter.expandView(a));
        }
    }

    /**
     * These constructors set no transfer mode, unlike the mode constructor.
     */
    public PorterDuffPaint() {
    }

    public PorterDuffPaint(int flags) {
        super(flags);
    }
}
