/*
 * Holds the suspended state of the remote subscription product fetch: the repository, the Result
 * from the API call and an iterator. When resumed, invokeSuspend saves the incoming value, sets
 * the resumption bit of label and calls fetchSubscriptionProducts on the owner, passing this frame
 * along.
 */
package billing;

import app.crypto2.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {513, 526}, m = "fetchSubscriptionProductsRemote")
public final class FetchSubscriptionProductsRemoteContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Result apiResult;
    public Iterator iterator;
    // Set once in the constructor; it is the repository every resume re-enters, while repository
    // is a separate slot for saved state.
    public final BillingRepository owner;
    public Object result;
    public int label;

    public FetchSubscriptionProductsRemoteContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSubscriptionProducts(null, this);
    }
}
