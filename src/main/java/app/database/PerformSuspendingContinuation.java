/*
 * Holds the state of a suspended performSuspending call in SuspendingQueries: its transaction and
 * read-only flags, block, connection and step label. On resumption, invokeSuspend saves the
 * result, sets the sign bit of label, and calls performSuspending again with this continuation.
 */
package app.database;

import connection.RoomConnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "androidx.room.util.DBUtil__DBUtil_androidKt", f = "DBUtil.android.kt", l = {249, 251, 251}, m = "performSuspending")
public final class PerformSuspendingContinuation<R> extends ContinuationImpl {
    public boolean inTransaction;
    public boolean isReadOnly;
    public Object result;
    public Function1 block;
    public RoomConnection connection;
    public int label;

    // Always throws on construction
    public PerformSuspendingContinuation() {
        super(null);
        throw null;
    }

    public PerformSuspendingContinuation(Continuation p) {
        super(p);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit follows the usual Kotlin coroutine pattern of marking a
        // continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return SuspendingQueries.performSuspending(null, false, false, null, this);
    }
}
