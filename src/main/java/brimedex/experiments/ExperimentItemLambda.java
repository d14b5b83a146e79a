/*
 * Replays one ExperimentRow composable for a single experiment. It captures the modifier, the
 * row's ExperimentUiState, the expiring-assignment flag and both click callbacks, then passes them
 * in that order with the supplied Composer.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function0;
import functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import flags.BitMaskUtils;

public final class ExperimentItemLambda implements Function2 {
    public final Modifier $modifier;
    public final ExperimentUiState $item;
    public final boolean $expiringAssignment;
    public final Function0 $onClick;
    public final Function0 $onLongClick;

    /**
     * The onClick and onLongClick callbacks are kept distinct, and swapping the two Function0
     * arguments here would swap the row's tap and long-press behaviour.
     */
    public ExperimentItemLambda(Modifier modifier, ExperimentUiState experimentUiState, boolean z, Function0 function0, Function0 function02, int i) {
        this.$modifier = modifier;
        this.$item = experimentUiState;
        this.$expiringAssignment = z;
        this.$onClick = function0;
        this.$onLongClick = function02;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The changed mask comes only from the fixed value 1.
        int changed = BitMaskUtils.updateChangedFlags(1);
        ExperimentRowKt.ExperimentRow(this.$modifier, this.$item, this.$expiringAssignment, this.$onClick, this.$onLongClick, composer, changed);
        return Unit.INSTANCE;
    }
}
