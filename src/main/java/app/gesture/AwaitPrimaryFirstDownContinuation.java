/*
 * Keeps the state of TapGestureDetectorKt.awaitPrimaryFirstDown between suspensions, holding the
 * scope and event stream in fields. On resume, invokeSuspend saves the result, marks suspendState
 * and re-enters awaitPrimaryFirstDown with this continuation.
 */
package app.gesture;

import F0.PointerEventStream;
import F0.PointerInputScopeBase;
import Ff.Continuation;
import Hf.ContinuationImpl;
import Hf.DebugMetadata;

// Coroutine continuation state for awaitPrimaryFirstDown
@DebugMetadata(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt", f = "TapGestureDetector.kt", l = {304}, m = "awaitPrimaryFirstDown")
public final class AwaitPrimaryFirstDownContinuation extends ContinuationImpl {
    public PointerEventStream events;
    public Object result;
    public PointerInputScopeBase scope;
    public int suspendState;

    // This constructor is unusable; it always throws.
    public AwaitPrimaryFirstDownContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells awaitPrimaryFirstDown that it is being resumed rather than started
        // anew.
        this.suspendState |= Integer.MIN_VALUE;
        return TapGestureDetectorKt.awaitPrimaryFirstDown(null, null, this);
    }

    public AwaitPrimaryFirstDownContinuation(Continuation continuation) {
        super(continuation);
    }
}
