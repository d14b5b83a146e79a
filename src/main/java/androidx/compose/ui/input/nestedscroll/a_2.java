/*
 * Provides a factory that turns a NestedScrollConfig into an element.
 */
package androidx.compose.ui.input.nestedscroll;

import scroll.NestedScrollConfig;

import androidx.compose.ui.d_2;

public final class a_2 {
    public static final d_2 a(final NestedScrollConfig nestedScrollConfig) {
        // Wraps the config in a new NestedScrollElement, returned as d_2.
        return new NestedScrollElement(nestedScrollConfig);
    }
}
