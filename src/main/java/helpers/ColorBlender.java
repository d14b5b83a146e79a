package helpers;

import androidx.compose.ui.graphics.ColorKt;

/** Turns an ARGB colour literal into a Compose colour (packed as Compose's Color value). Written from ThemeColors, its caller. */
public final class ColorBlender {
    public static long toColor(long argb) {
        return ColorKt.Color(argb);
    }
}
