/*
 * Saves the state of InternalIdManagerImpl.getInternalId across its many suspension points. The
 * fields hold the internal id, its state object, the manager and a temporary value between steps,
 * while label records which step runs next.
 */
package app.id.coroutine;

import com.dormevan.concierge.domain.entities.Id;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.concierge.domain.managers.internal.InternalIdManagerImpl", f = "InternalIdManagerImpl.kt", l = {65, 166, 70, 80, 82, 85, 70, 80, 82, 85}, m = "getInternalId")
public final class InternalIdGetInternalIdContinuation extends ContinuationImpl {
    public Id.Predefined.Internal internalId;
    public InternalIdManagerImpl internalManager;
    public Id.Predefined.Internal.a_2 internalIdState;
    public int label;
    public final InternalIdManagerImpl this$0;
    public Object tempValue;
    public Object result;

    public InternalIdGetInternalIdContinuation(InternalIdManagerImpl internalIdManagerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = internalIdManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin suspend convention, the sign bit marks a resume, so getInternalId restores
        // its locals from these fields and continues at the step in label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getInternalId(null, this);
    }
}
