/*
 * Function2 whose invoke casts its first argument to a Composer and forwards the three stored
 * values, with that composer and jb.b_2.v(1), to BoxLayout.content, then returns Unit.
 */
package app.forceupdate2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final androidx.compose.ui.d_2.a_2 callToAction;
    public final Function0 earlyAccessListener;
    public final Function0 backListener;

    /**
     * modifier, onEditClick and onPrimaryClick become callToAction, earlyAccessListener and
     * backListener, in that order.
     */
    public ContentInvoker(androidx.compose.ui.d_2.a_2 modifier, Function0 onEditClick, Function0 onPrimaryClick, int changed) {
        super();
        this.callToAction = modifier;
        this.earlyAccessListener = onEditClick;
        this.backListener = onPrimaryClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        BoxLayout.content(this.callToAction, this.earlyAccessListener, this.backListener, composer, jb.b_2.v(1));
        return Unit.INSTANCE;
    }
}
