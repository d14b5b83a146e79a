/*
 * Replays SegmentDialog for a Show navigation event as a Function2 whose first argument is the
 * Composer. The captured provider and block are passed through unchanged.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import androidx.compose.runtime.Composer;

import flags.BitMaskUtils;

public final class ComposeBlockLambda implements Function2 {
    public final Function1 $block;
    public final Function0 $provider;
    public final ExperimentNavEvent.Show $state;

    public ComposeBlockLambda(ExperimentNavEvent.Show show, Function0 function0, Function1 function1, int i) {
        this.$state = show;
        this.$provider = function0;
        this.$block = function1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The changed mask is derived from the fixed value 49, and the second invoke argument is
        // not read.
        int changed = BitMaskUtils.updateChangedFlags(49);
        SegmentDialogKt.SegmentDialog(this.$state, this.$provider, this.$block, composer, changed);
        return Unit.INSTANCE;
    }
}
