/*
 * Saves the state of a suspended ExternalIdManagerImpl.getAllIds call. Resuming records the result
 * and calls getAllIds again with this object.
 */
package app.id.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.concierge.domain.managers.internal.ExternalIdManagerImpl", f = "ExternalIdManagerImpl.kt", l = {135}, m = "getAllIds")
public final class ExternalIdGetAllIdsContinuation extends ContinuationImpl {
    public int label;
    public final ExternalIdManagerImpl this$0;
    public Object result;

    public ExternalIdGetAllIdsContinuation(ExternalIdManagerImpl externalIdManagerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = externalIdManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin suspend convention, the sign bit marks a resume, so getAllIds reuses this
        // continuation and its label instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAllIds(this);
    }
}
