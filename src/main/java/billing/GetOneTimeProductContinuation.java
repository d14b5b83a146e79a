/*
 * Saves the state of a suspended single one-time product lookup: the product id, the resume value
 * and label. invokeSuspend stores that value, sets the resumption flag in label and calls
 * loadProduct on the owning repository with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {550}, m = "getOneTimeProduct")
public final class GetOneTimeProductContinuation extends ContinuationImpl {
    public String productId;
    public Object result;
    public int label;
    public final BillingRepository owner;

    public GetOneTimeProductContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is a flag that sits apart from the resume point held in its lower
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadProduct(null, this);
    }
}
