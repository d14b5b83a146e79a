/*
 * Keeps the state of ForEachGestureKt.awaitAllPointersUp across suspensions: the scope and event
 * stream live in fields. invokeSuspend records the resumed result, marks suspendState and calls
 * back into awaitAllPointersUp with this object.
 */
package app.gesture;

import F0.PointerEventStream;
import F0.PointerInputScopeBase;
import Ff.Continuation;
import Hf.ContinuationImpl;
import Hf.DebugMetadata;

// Coroutine continuation state for awaitAllPointersUp
@DebugMetadata(c = "androidx.compose.foundation.gestures.ForEachGestureKt", f = "ForEachGesture.kt", l = {84}, m = "awaitAllPointersUp")
public final class AwaitAllPointersUpContinuation extends ContinuationImpl {
    public PointerEventStream events;
    public Object result;
    public PointerInputScopeBase scope;
    public int suspendState;

    // This constructor is unusable; it always throws.
    public AwaitAllPointersUpContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags this call as a resume, so the callee can tell it apart from a
        // fresh call.
        this.suspendState |= Integer.MIN_VALUE;
        return ForEachGestureKt.awaitAllPointersUp(null, null, this);
    }

    public AwaitAllPointersUpContinuation(Continuation continuation) {
        super(continuation);
    }
}
