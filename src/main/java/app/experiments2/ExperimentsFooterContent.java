/*
 * Adapts ExperimentsFooter.footer to the two-argument p_2 interface. invoke casts the first
 * argument to the composer, requires the second to be a non-null Integer, and passes the stored
 * toolbarState with flags from jb.b_2.v(1).
 */
package app.experiments2;

import Af.I_2;

import Pf.p_2;

public final class ExperimentsFooterContent implements p_2 {
    public final E.b_2 toolbarState;

    public ExperimentsFooterContent(E.b_2 toolbarState, int flags) {
        this.toolbarState = toolbarState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p1;
        ((Integer) p2).getClass();
        int changedFlags = jb.b_2.v(1);
        ExperimentsFooter.footer(toolbarState, composer, changedFlags);
        return I_2.a;
    }

}
