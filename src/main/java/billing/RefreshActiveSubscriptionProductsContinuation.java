/*
 * Holds the state of the refresh of active subscription products while it is suspended: the
 * repository, an IdentityToken and a Result. invokeSuspend records the resume value, flags label
 * and re-enters the static refreshActiveSubscriptionProducts with the owner and this frame.
 */
package billing;

import app.crypto2.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {383, 390, 395}, m = "refreshActiveSubscriptionProducts")
public final class RefreshActiveSubscriptionProductsContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public IdentityToken identity;
    public Result outcome;
    public Object result;
    public int label;
    public final BillingRepository owner;

    public RefreshActiveSubscriptionProductsContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The owner is passed as an argument because the target is a static method; its return
        // value is handed straight back.
        return BillingRepository.refreshActiveSubscriptionProducts(this.owner, this);
    }
}
