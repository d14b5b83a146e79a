/*
 * Carries resume state for timeSinceLastStored. When resumed, it hands itself back to that method
 * so it carries on from its label, and the method's result is returned as is.
 */
package oracle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.OracleResponseDataStoreImpl",
        f = "OracleResponseDataStoreImpl.kt", l = {72}, m = "timeSinceLastStored-LV8wdWc")
public final class TimeSinceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OracleResponseDataStoreImpl owner;

    public TimeSinceContinuation(OracleResponseDataStoreImpl owner,
                                 ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks this as a resumption rather than a fresh call.
        this.label |= 0x80000000;
        return this.owner.timeSinceLastStored(this);
    }
}
