/*
 * Holds the state of the pass over unacknowledged completed purchases while it is suspended. The
 * repository, a purchase Result and an opaque state object persist between steps. invokeSuspend
 * records the resume value, flags label and re-enters the static
 * handleUnacknowledgedCompletedPurchases with the owner and this frame.
 */
package billing;

import app.crypto2.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {721, 722, 730}, m = "handleUnacknowledgedCompletedPurchases")
public final class HandleUnacknowledgedPurchasesContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Object result;
    public Result purchaseResult;
    public Object state;
    public int label;
    public final BillingRepository owner;

    public HandleUnacknowledgedPurchasesContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The owner is handed over as a plain argument because the target method is static.
        return BillingRepository.handleUnacknowledgedCompletedPurchases(this.owner, this);
    }
}
