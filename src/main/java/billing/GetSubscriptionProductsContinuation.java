/*
 * Holds the state of the subscription products query across suspensions: the repository, a loaded
 * value and the product list stay in fields. invokeSuspend saves the resume value, marks label as
 * a resumption and re-enters getSubscriptionProducts on the owner with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {475, 477, 484}, m = "getSubscriptionProducts")
public final class GetSubscriptionProductsContinuation extends ContinuationImpl {
    public BillingRepository repository;
    // Typed as Object, so whoever reads it must cast it to the type that was stored there.
    public Object loaded;
    public final BillingRepository owner;
    public List products;
    public Object result;
    public int label;

    public GetSubscriptionProductsContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSubscriptionProducts(null, this);
    }
}
