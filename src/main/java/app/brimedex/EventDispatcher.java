/*
 * Zero-argument callback that hands one stored object to a stored one-argument function and
 * returns Unit; kind decides how that object is cast.
 */
package app.brimedex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import brimedex.experiments.ExperimentUiState;

public final class EventDispatcher implements Function0 {
    public final int kind;
    public final Function1 arg;
    public final Object callback;

    public EventDispatcher(Function1 function1, Object obj, int i) {
        this.kind = i;
        this.arg = function1;
        this.callback = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 casts the object to ColorUtils and every other kind casts it to
        // ExperimentUiState, so a mismatched pairing throws ClassCastException.
        switch (this.kind) {
            case 0:
                this.arg.invoke((ColorUtils) this.callback);
                return Unit.INSTANCE;
            default:
                this.arg.invoke((ExperimentUiState) this.callback);
                return Unit.INSTANCE;
        }
    }
}
