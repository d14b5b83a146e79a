/*
 * Saves the state of a suspended check for whether any subscription was bought. It keeps only the
 * resume value, label and the owning repository. invokeSuspend stores that value, sets the
 * resumption flag and calls restorePurchases on the owner with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {406}, m = "hasAnySubscriptionBeenPurchased")
public final class HasAnySubscriptionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BillingRepository owner;

    public HasAnySubscriptionContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, keeping the resume point in the rest of
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.restorePurchases(this);
    }
}
