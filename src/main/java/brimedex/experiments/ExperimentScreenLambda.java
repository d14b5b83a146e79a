/*
 * Replays the whole ExperimentScreen composable from captured state. That state is the modifier,
 * the Content UI state, five one-argument callbacks and the trackers click handler. Each
 * invocation forwards all of them with the supplied Composer.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import flags.BitMaskUtils;

public final class ExperimentScreenLambda implements Function2 {
    public final Modifier.Companion $modifier;
    public final ExperimentsUiState.Content $state;
    public final Function1 $title;
    public final Function1 $toggle;
    public final Function1 $toggleExpiring;
    public final Function1 $details;
    public final Function0 $onTrackersClick;
    public final Function1 $onBack;

    /**
     * The Function1 arguments map in order to title, details, toggle, toggleExpiring and onBack,
     * which is also the order ExperimentScreen receives them. The fields are declared in a
     * different order, so match them by name when editing.
     */
    public ExperimentScreenLambda(Modifier.Companion modifier, ExperimentsUiState.Content content, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function0, int i) {
        this.$modifier = modifier;
        this.$state = content;
        this.$title = function1;
        this.$details = function12;
        this.$toggle = function13;
        this.$toggleExpiring = function14;
        this.$onBack = function15;
        this.$onTrackersClick = function0;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The changed mask is derived from the fixed value 196609, and the second invoke argument
        // is not read.
        int changed = BitMaskUtils.updateChangedFlags(196609);
        ExperimentScreenKt.ExperimentScreen(this.$modifier, this.$state, this.$title, this.$details, this.$toggle, this.$toggleExpiring, this.$onBack, this.$onTrackersClick, composer, changed);
        return Unit.INSTANCE;
    }
}
