/*
 * Two-argument callback that draws nothing. It only calls v() on the composer when the second
 * argument has low bits 2 and t() is true.
 */
package app.zenrotec;

import Af.I_2;

import Pf.p_2;

public final class EmptyComposableContent implements p_2 {
    public static final EmptyComposableContent INSTANCE = new EmptyComposableContent();

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) o;
        // A second argument that is not a Number throws ClassCastException; 2 leads on to the t()
        // check, while 0 or 3 does nothing.
        int intValue = ((Number) o1).intValue();
        if ((intValue & 3) == 2 && composer.t()) {
            composer.v();
        }
        return I_2.a;
    }
}
