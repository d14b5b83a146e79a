/*
 * Saves the state of a suspended ProposalsController.getId call. cachedId keeps a string across
 * the suspension, and resuming records the result and calls getId again with itself.
 */
package app.id.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.concierge.domain.managers.internal.CustomIdManagerImpl", f = "CustomIdManagerImpl.kt", l = {27}, m = "getId")
public final class CustomIdGetIdContinuation extends ContinuationImpl {
    public String cachedId;
    public int label;
    public final ProposalsController this$0;
    public Object result;

    public CustomIdGetIdContinuation(ProposalsController proposalsController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proposalsController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin suspend convention, the sign bit marks a resume, so getId takes its state
        // from this continuation instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getId(null, this);
    }
}
