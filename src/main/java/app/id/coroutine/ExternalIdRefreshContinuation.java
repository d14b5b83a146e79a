/*
 * Saves the state of ExternalIdManagerImpl.fetchValidId across its several suspension points. The
 * fields keep the id, the pending and received refresh results and a saved value between steps,
 * and label records where to continue.
 */
package app.id.coroutine;

import com.dormevan.concierge.domain.entities.Id;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import refresh.RefreshResult;

@DebugMetadata(c = "com.dormevan.concierge.domain.managers.internal.ExternalIdManagerImpl", f = "ExternalIdManagerImpl.kt", l = {141, 60, 63, 65, 67}, m = "refreshIdIfNeeded")
public final class ExternalIdRefreshContinuation extends ContinuationImpl {
    public Object savedState;
    public Object refreshResult;
    public RefreshResult pendingResult;
    public Id.Predefined.External externalId;
    public Object result;
    public int label;
    public final ExternalIdManagerImpl this$0;

    public ExternalIdRefreshContinuation(ExternalIdManagerImpl externalIdManagerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = externalIdManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin suspend convention, the sign bit marks a resume, so fetchValidId restores
        // its locals from these fields and jumps to the step stored in label.
        this.label |= Integer.MIN_VALUE;
        return ExternalIdManagerImpl.fetchValidId(this.this$0, null, this);
    }
}
