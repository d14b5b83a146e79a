/*
 * Receiver for suspending pointer handling: it gives the current event, awaits the next event for
 * a pass, and exposes the pointer state and view configuration.
 */
package input.pointer;

import app.coroutines.ContinuationImpl;
import app.coroutines.ContinuationImpl2;
import app.gesture.TimeoutBlock;
import app.ui.ViewConfig;

import continuations.Continuation2;

import functions.Function2;

import motion.LayoutDensity;

public interface PointerInputScopeBase extends LayoutDensity {
    PointerEventFrame getCurrentEvent();

    Object awaitPointerEvent(PointerPass pointerEventPass, ContinuationImpl continuation);

    long getPointerState();

    ViewConfig getViewConfiguration();

    /**
     * By default timeMillis is ignored and the block runs at once with this scope as receiver;
     * withTimeoutOrNull below behaves the same way.
     */
    default Object withTimeout(long timeMillis, Function2 function2, ContinuationImpl2 continuationImpl2) {
        return function2.invoke(this, continuationImpl2);
    }

    default long getExtendedTouchPadding() {
        return 0L;
    }

    default Object withTimeoutOrNull(long timeMillis, TimeoutBlock block, Continuation2 continuation2) {
        return block.invoke(this, continuation2);
    }
}
