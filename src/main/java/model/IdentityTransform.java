/*
 * Singleton l_2, shared through INSTANCE, whose invoke expects a j0_2 argument.
 */
package model;

import Pf.l_2;
import fg.j0_2;

public final class IdentityTransform implements l_2 {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    // Always renders as an empty string
    @Override
    public final Object invoke(Object obj) {
        // A non-null argument of any other type throws ClassCastException here.
        j0_2 it = (j0_2) obj;
        int value = Defaults.value;
        return "";
    }
}
