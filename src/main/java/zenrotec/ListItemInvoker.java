/*
 * A no-argument callback that reads the list held in listState, picks the element at
 * indexProvider's index, and hands it to action, returning Unit.INSTANCE.
 */
package zenrotec;

import core.Unit;

import functions.Function0;
import functions.Function1;

import state.compose.IndexProvider;
import state.compose.MutableBooleanState;

import java.util.List;

public final class ListItemInvoker implements Function0 {
    public final Function1 action;
    public final MutableBooleanState listState;
    public final IndexProvider indexProvider;

    public ListItemInvoker(Function1 function1, MutableBooleanState mutableState, IndexProvider intRef) {
        super();
        this.action = function1;
        this.listState = mutableState;
        this.indexProvider = intRef;
    }

    @Override
    public final Object invoke() {
        // The list and the index are both read on every call, so later changes to either are seen;
        // an index outside the list throws IndexOutOfBoundsException.
        Object item = ((List<Object>) this.listState.getValue())
                .get(this.indexProvider.getIndex());
        this.action.invoke(item);
        return Unit.INSTANCE;
    }
}
