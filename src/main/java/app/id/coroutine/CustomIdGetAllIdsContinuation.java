/*
 * Saves the state of a suspended ProposalsController.getAllIds call. When resumed it records the
 * result and calls getAllIds again with itself, so the method continues from the saved label.
 */
package app.id.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.concierge.domain.managers.internal.CustomIdManagerImpl", f = "CustomIdManagerImpl.kt", l = {38}, m = "getAllIds")
public final class CustomIdGetAllIdsContinuation extends ContinuationImpl {
    public int label;
    public final ProposalsController this$0;
    public Object result;

    public CustomIdGetAllIdsContinuation(ProposalsController proposalsController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proposalsController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin suspend convention, the sign bit tells getAllIds that this is a resume, so
        // it reuses this object instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAllIds(this);
    }
}
