/*
 * Holds the paused state of SessionDataSource.retrieveSessionData between suspensions. On resume,
 * invokeSuspend stores the delivered value in result, sets the top bit of state and calls
 * retrieveSessionData again, passing this object back in.
 */
package app.session.storage;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.pico.data.sessionManager.repository.storage.internal.SessionStorageImpl", f = "SessionStorageImpl.kt", l = 39, m = "retrieveSessionData")
public final class RetrieveSessionDataContinuation extends ContinuationImpl2 {
    public SessionDataSource savedStorage;
    public Object result;
    public int state;
    public final SessionDataSource storage;

    public RetrieveSessionDataContinuation(SessionDataSource storage, ContinuationImpl2 completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of state keep
        // their value.
        this.state |= Integer.MIN_VALUE;
        return this.storage.retrieveSessionData(this);
    }
}
