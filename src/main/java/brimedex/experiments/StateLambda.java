/*
 * Replays ErrorScreen for one captured Error UI state, passing the supplied Composer.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function2;

import androidx.compose.runtime.Composer;

import flags.BitMaskUtils;

public final class StateLambda implements Function2 {
    public final ExperimentsUiState.Error $state;

    public StateLambda(ExperimentsUiState.Error error, int i) {
        this.$state = error;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The changed mask comes only from the fixed value 1.
        int changed = BitMaskUtils.updateChangedFlags(1);
        ExperimentsScreenKt2.ErrorScreen(this.$state, composer, changed);
        return Unit.INSTANCE;
    }
}
