/*
 * Composable lambda content: it skips when allowed and makes no composer calls for a null
 * listener. Otherwise it remembers a DispatchingLambda around the listener and passes it with
 * ComposableContent.optionalButtonLabel to E_2.b.
 */
package app.forceupdate2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import X.E_2;

public final class OptionalButtonContent implements Function2 {
    public final Function0<Unit> earlyAccessListener;

    public OptionalButtonContent(Function0<Unit> onClick) {
        super();
        this.earlyAccessListener = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.t()) {
            composer.v();
        } else {
            Function0<Unit> listener = this.earlyAccessListener;
			// composer.K and composer.B both sit inside this check, so they run as a pair or not
			// at all.
			if (listener != null) {
				composer.K(1979081720);
				boolean changed = composer.J(listener);
				Object remembered = composer.f();
				// The DispatchingLambda is rebuilt only when composer.J(listener) is true or the
				// stored value is the empty marker.
				if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new com.brivirel.productive.ui.screens.challengeAward.DispatchingLambda(listener, 4);
                    composer.C(remembered);
                }

                Function0 modifier = (Function0) remembered;
			composer.B();
				E_2.b(modifier, null, false, null, null, null, null, ComposableContent.optionalButtonLabel, composer, 805306368, 510);
			}
        }

        return Unit.INSTANCE;
    }
}
