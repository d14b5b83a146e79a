/*
 * Holds the state of one suspended call to EitherKt.suspendEither. result keeps the value the call
 * was resumed with, and label keeps its resume point.
 */
package app.crypto2;

import continuation.Continuation;

import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.core.functional.EitherKt", f = "Either.kt", l = 71, m = "suspendEither")
public final class SuspendEitherContinuation<V> extends ContinuationImpl {
    public int label;
    public Object result;

    public SuspendEitherContinuation(Continuation continuation) {
        super(continuation);
    }

    /**
     * Stores the resumed value and marks label, then calls suspendEither again with this same
     * object, so the call picks up from the saved state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells suspendEither that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return EitherKt.suspendEither(null, this);
    }
}
