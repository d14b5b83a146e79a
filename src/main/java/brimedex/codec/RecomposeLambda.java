/*
 * Packages a call to RecomposeHelper.compose as a two-argument function. It captures the content
 * lambda and the recomposing flag when constructed, then replays them against whatever Composer is
 * passed in.
 */
package brimedex.codec;

import recompose.RecomposeHelper;

import core.Unit;

import functions.Function1;
import functions.Function2;

import androidx.compose.runtime.Composer;

import flags.BitMaskUtils;

public final class RecomposeLambda implements Function2 {
    public final Function1 $content;
    public final boolean $recomposing;

    public RecomposeLambda(boolean z, Function1 function1, int i) {
        this.$recomposing = z;
        this.$content = function1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The changed mask is built only from the fixed value 1, and the second invoke argument is
        // not read.
        int changed = BitMaskUtils.updateChangedFlags(1);
        RecomposeHelper.compose(this.$recomposing, this.$content, composer, changed);
        return Unit.INSTANCE;
    }
}
