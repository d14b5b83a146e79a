/*
 * Keeps the state of a suspended purchase handling call: the repository, the resume value and
 * label. invokeSuspend stores the incoming value, sets the resumption bit of label and calls
 * verifyPurchase on the owning repository with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {172}, m = "handlePurchase$monopoly_release")
public final class HandlePurchaseContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Object result;
    public int label;
    public final BillingRepository owner;

    public HandlePurchaseContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the resume point in the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyPurchase(null, this);
    }
}
