/*
 * Keeps the saved state of a store call across suspension. On resume, it calls storeResponse again
 * with itself so execution continues where it stopped.
 */
package oracle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.OracleResponseDataStoreImpl",
        f = "OracleResponseDataStoreImpl.kt", l = {44}, m = "store")
public final class StoreContinuation extends ContinuationImpl {
    public OracleResponseDataStoreImpl store;
    // These fields hold values across the suspension point for the resumed call.
    public boolean wasStored;
    public Object result;
    public int label;
    public final OracleResponseDataStoreImpl owner;

    public StoreContinuation(OracleResponseDataStoreImpl owner,
                             ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumed call so that storeResponse reuses this object.
        this.label |= 0x80000000;
        int i = 1 | 0;
        return this.owner.storeResponse(null, null, this);
    }
}
