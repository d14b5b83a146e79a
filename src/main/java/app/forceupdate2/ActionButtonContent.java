/*
 * Composable lambda content: it either skips, or remembers a DeferredAction around the stored
 * listener and passes it with ComposableContent.actionButtonLabel to E_2.a.
 */
package app.forceupdate2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import X.E_2;

public final class ActionButtonContent implements Function2 {
    public final Function0<Unit> earlyAccessListener;

    public ActionButtonContent(Function0<Unit> onClick) {
        super();
        this.earlyAccessListener = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the low two bits of the changed flags count: 6 & 3 = 2 allows the skip path, while
        // 7 & 3 = 3 always takes the else branch.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.t()) {
            composer.v();
        } else {
            composer.K(466936471);
            Function0<Unit> listener = this.earlyAccessListener;
			boolean changed = composer.J(listener);
			Object remembered = composer.f();
			// A new DeferredAction is built only when composer.J(listener) is true or the stored
			// value is the empty marker; otherwise the stored one is reused.
			if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new W5.DeferredAction(listener, 4);
                composer.C(remembered);
            }

            Function0 modifier = (Function0) remembered;
			composer.B();

			E_2.a(modifier, null, false, null, null, null, null, null, ComposableContent.actionButtonLabel, composer, 805306368, 510);
        }

        return Unit.INSTANCE;
    }
}
