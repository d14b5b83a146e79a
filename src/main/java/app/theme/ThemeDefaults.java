/*
 * Holds one color scheme and one corner shape, both built once in the static initializer.
 * ThemePreview renders a given composable with those two values.
 */
package app.theme;

import Ae.i_2;

import L.f_2;

import X.F_2;
import X.G_2;
import X.g1_2;
import X.n0_2;

import state.compose.f1_2;

import androidx.compose.runtime.g_2;

import i0.b_2;

import u0.x_2;

import app.tasks.ThemePreviewBlock;

public final class ThemeDefaults {
    public static final F_2 colorScheme;
    public static final g1_2 cornerShape;

    public static final void ThemePreview(b_2 composable, androidx.compose.runtime.a_2 composer, int flags) {
        androidx.compose.runtime.b_2 restartComposer = composer.q(-121737195);
        // Renders when the low two flag bits are not exactly 2, or when t() is false. With flags 2
        // and t() true it calls v() instead, while flags 0 or 3 always render.
        if ((flags & 3) != 2 || !restartComposer.t()) {
            n0_2.a(colorScheme, cornerShape, null, composable, restartComposer, 3126);
        } else {
            restartComposer.v();
        }
        // When V() returns a scope, its d is set to a ThemePreviewBlock holding the same
        // composable and flags.
        g_2 scope = restartComposer.V();
        if (scope != null) {
            scope.d = new ThemePreviewBlock(composable, flags);
        }
    }

    static {
        // dark and darkBackground come from the same argument, so they hold equal values.
        long dark = i_2.j(4279900698L);
        long darkBackground = i_2.j(4279900698L);
        long lightGray = i_2.j(4291611852L);
        long accent = i_2.j(4279604722L);
        // Read for its side effect only; the value is not passed on.
        f1_2 colorLocal = G_2.a_5;
        // accent is passed twice, as the first argument and again in the twentieth position.
        colorScheme = new F_2(accent, x_2.d, Z.a_2.q, Z.a_2.i, Z.a_2.d, Z.a_2.s, Z.a_2.j, Z.a_2.t, Z.a_2.k, Z.a_2.C, Z.a_2.m, Z.a_2.D, Z.a_2.n, darkBackground, Z.a_2.f, dark, lightGray, Z.a_2.B, Z.a_2.l, accent, Z.a_2.e, Z.a_2.c, Z.a_2.a, Z.a_2.g, Z.a_2.b, Z.a_2.h, Z.a_2.o, Z.a_2.p, Z.a_2.r, Z.a_2.u, Z.a_2.A, Z.a_2.v, Z.a_2.w, Z.a_2.x, Z.a_2.y, Z.a_2.z);
        // The shape comes from f_2.a(100) together with the constant 29.
        cornerShape = new g1_2(f_2.a(100), 29);
    }
}
