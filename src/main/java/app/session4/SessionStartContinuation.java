/*
 * Holds state for startSession. invokeSuspend saves the resumed value, ORs Integer.MIN_VALUE into
 * label and re-enters owner.startSession with this object.
 */
package app.session4;

import app.continuation.Continuation2;
import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.pico.domain.sessionManager.internal.PicoSessionManagerImpl", f = "PicoSessionManagerImpl.kt", l = {190, 96, 104}, m = "handleSessionStart")
public final class SessionStartContinuation extends ContinuationImpl2 {
    public Object result;
    public Object session;
    public final SessionManager owner;
    // Separate from owner, this field is not set by the constructor and starts as null.
    public SessionManager manager;
    public int label;

    public SessionStartContinuation(SessionManager manager2, Continuation2<? super SessionStartContinuation> completion) {
        super(completion);
        this.owner = manager2;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startSession(this);
    }
}
