/*
 * Resumable step object tied to a SessionManager. When resumed, it records the incoming value,
 * flags its label and re-enters reportSessionEnd with itself as the argument.
 */
package app.session4;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;
import app.crypto2.Result;
import app.sessionmodel.SessionInfo;

@DebugMetadata(c = "com.dormevan.pico.domain.sessionManager.internal.PicoSessionManagerImpl", f = "PicoSessionManagerImpl.kt", l = {150, 155, 169}, m = "checkLastSessionCompleted")
public final class SessionCheckContinuation extends ContinuationImpl2 {
    public Object data;
    public Result.Success state;
    public Object result;
    public SessionInfo sessionInfo;
    public int label;
    public final SessionManager manager;

    public SessionCheckContinuation(SessionManager manager2, ContinuationImpl2 completion) {
        super(completion);
        this.manager = manager2;
    }

    @Override
    public final Object invokeSuspend(Object data2) {
        this.result = data2;
        // Sets only the sign bit and keeps the other bits, so label 2 becomes -2147483646. data,
        // state and sessionInfo are not touched here.
        this.label |= Integer.MIN_VALUE;
        return this.manager.reportSessionEnd(this);
    }
}
