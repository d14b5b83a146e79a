/*
 * Adapts ExperimentsScreen to the two-argument p_2 interface. The constructor captures the state
 * holder, the items and three callbacks, and each invoke passes them unchanged along with the
 * given composer.
 */
package app.experiments2;

import Af.I_2;

import Pf.p_2;

public final class ExperimentsScreenContent implements p_2 {
    public final k.a_2 items;
    public final androidx.compose.ui.d_2.a_2 stateHolder;
    public final Pf.l_2 onDismiss;
    public final Pf.l_2 onConfirm;
    public final Pf.a_2 onCancel;

    public ExperimentsScreenContent(androidx.compose.ui.d_2.a_2 stateHolder, k.a_2 items, Pf.l_2 onDismiss, Pf.l_2 onConfirm, Pf.a_2 onCancel, int flags) {
        this.items = items;
        this.stateHolder = stateHolder;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p1;
        ((Integer) p2).getClass();
        // The flags come from the fixed value 3073, not from the caller's Integer.
        int changedFlags = jb.b_2.v(3073);
        ExperimentsScreen.ExperimentsScreen(stateHolder, items, onDismiss, onConfirm, onCancel, composer, changedFlags);
        return I_2.a;
    }
}
