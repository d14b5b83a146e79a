/*
 * Two-argument callback that draws LegalUpdateScreenContent with the stored state and three action
 * callbacks, using the composer it receives.
 */
package app.legal2;

import app.legal3.ComposableSingletons;

public final class ScreenContentLambda implements Pf.p_2 {
    public final int flags;
    public final Pf.a_2 onAccept;
    public final Pf.a_2 onContinue;
    public final Pf.a_2 onDecline;
    public final LegalUpdateState state;

    public ScreenContentLambda(LegalUpdateState legalUpdateState, Pf.a_2 onContinue, Pf.a_2 onAccept, Pf.a_2 onDecline, int flags) {
        i0.b_2 screenContent = ComposableSingletons.composableLambda1;
        this.state = legalUpdateState;
        this.onContinue = onContinue;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an androidx.compose.runtime.a_2 and the second an Integer, or
        // a ClassCastException is thrown. The Integer's value is never read.
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the stored flags before passing them to jb.b_2.v; for example, stored
        // flags of 6 become 7.
        int changedFlags = jb.b_2.v(this.flags | 1);
        i0.b_2 screenContent = ComposableSingletons.composableLambda1;
        LegalUpdateState legalUpdateState = this.state;
        Pf.a_2 onContinue = this.onContinue;
        Pf.a_2 onAccept = this.onAccept;
        Pf.a_2 onDecline = this.onDecline;
        // The callbacks go in the order continue, accept, decline, matching the constructor's
        // order.
        LegalUpdateScreenContentKt.LegalUpdateScreenContent(legalUpdateState, onContinue, onAccept, onDecline, composer, changedFlags);
        return Af.I_2.a;
    }
}
