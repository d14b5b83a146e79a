/*
 * Resumes getSessionInfo by storing the incoming value, setting the sign bit of label and calling
 * getSessionInfo on manager with itself as the argument.
 */
package app.session4;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.pico.domain.sessionManager.internal.PicoSessionManagerImpl", f = "PicoSessionManagerImpl.kt", l = {66}, m = "getSessionInfo")
public final class SessionInfoContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final SessionManager manager;

    public SessionInfoContinuation(SessionManager manager2, ContinuationImpl2 completion) {
        super(completion);
        this.manager = manager2;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        // The manager's return value goes straight back to the caller unchanged.
        return this.manager.getSessionInfo(this);
    }
}
