/*
 * Binds one ExperimentUiState to a one-argument action. This yields a no-argument callback that
 * hands that item to the action each time it runs.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function0;
import functions.Function1;

public final class InvokeItemAction implements Function0 {
    public final Function1 $action;
    public final ExperimentUiState $item;

    public InvokeItemAction(Function1 function1, ExperimentUiState experimentUiState) {
        this.$action = function1;
        this.$item = experimentUiState;
    }

    @Override
    public final Object invoke() {
        this.$action.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
