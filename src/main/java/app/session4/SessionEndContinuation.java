/*
 * Carries state for endSession. On resume it stores the incoming value, sets the sign bit of label
 * and calls endSession on owner with itself, returning whatever that call returns.
 */
package app.session4;

import app.continuation.Continuation2;
import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;
import app.sessionmodel.SessionEndEvent;

@DebugMetadata(c = "com.dormevan.pico.domain.sessionManager.internal.PicoSessionManagerImpl", f = "PicoSessionManagerImpl.kt", l = {129, 142}, m = "handleSessionEnd")
public final class SessionEndContinuation extends ContinuationImpl2 {
    public Object result;
    public SessionEndEvent session;
    public final SessionManager owner;
    // Unlike the final owner, this field is mutable and the constructor does not set it, so it
    // starts as null.
    public SessionManager manager;
    public int label;

    public SessionEndContinuation(SessionManager manager2, Continuation2<? super SessionEndContinuation> completion) {
        super(completion);
        this.owner = manager2;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return this.owner.endSession(this);
    }
}
