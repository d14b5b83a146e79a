/*
 * Keeps the state of the old purchase token lookup across suspensions: the repository, a
 * collection of purchases, an opaque state object and the token found so far. invokeSuspend stores
 * the resume value, sets the resumption bit and re-enters the static getOldPurchaseToken with the
 * owner and this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Collection;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {662, 663, 672, 674}, m = "getOldPurchaseToken")
public final class GetOldPurchaseTokenContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Collection purchases;
    public Object result;
    public Object state;
    public Object token;
    public int label;
    public final BillingRepository owner;

    public GetOldPurchaseTokenContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The owner is passed explicitly because getOldPurchaseToken is called as a static method.
        return BillingRepository.getOldPurchaseToken(this.owner, null, null, this);
    }
}
