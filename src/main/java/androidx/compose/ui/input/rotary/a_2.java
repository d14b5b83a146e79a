/*
 * Provides a factory that turns an AndroidComposeView.v into an element.
 */
package androidx.compose.ui.input.rotary;

import androidx.compose.ui.d_2;
import androidx.compose.ui.platform.AndroidComposeView;

public final class a_2 {
    public static final d_2 a(final AndroidComposeView.v v) {
        // Wraps the argument in a new RotaryInputElement, returned as d_2.
        return new RotaryInputElement(v);
    }
}
