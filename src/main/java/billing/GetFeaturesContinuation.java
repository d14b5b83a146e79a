/*
 * Saves the state of a suspended features lookup: the product id, the latest resume value and
 * label. invokeSuspend records that value, flags label as a resumption and calls getProductTags on
 * the owning repository with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {681}, m = "getFeatures")
public final class GetFeaturesContinuation extends ContinuationImpl {
    public String productId;
    public Object result;
    public int label;
    public final BillingRepository owner;

    public GetFeaturesContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the lower bits of label, which hold the resume point,
        // stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getProductTags(null, this);
    }
}
