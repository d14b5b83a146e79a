/*
 * Stores the state of TapGestureDetectorKt.consumeUntilUp while it is suspended, keeping only the
 * scope. invokeSuspend records the resumed value, flags suspendState and calls consumeUntilUp
 * again with this object.
 */
package app.gesture;

import F0.PointerInputScopeBase;
import Ff.Continuation;
import Hf.ContinuationImpl;
import Hf.DebugMetadata;

// Coroutine continuation state for consumeUntilUp
@DebugMetadata(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt", f = "TapGestureDetector.kt", l = {209}, m = "consumeUntilUp")
public final class ConsumeUntilUpContinuation extends ContinuationImpl {
    public Object result;
    public PointerInputScopeBase scope;
    public int suspendState;

    // This constructor is unusable; it always throws.
    public ConsumeUntilUpContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the sign bit marks a resumption for consumeUntilUp.
        this.suspendState |= Integer.MIN_VALUE;
        return TapGestureDetectorKt.consumeUntilUp(null, this);
    }

    public ConsumeUntilUpContinuation(Continuation continuation) {
        super(continuation);
    }
}
