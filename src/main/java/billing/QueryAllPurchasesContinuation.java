/*
 * Saves the state of a suspended query for all purchases: the repository, the resume value, an
 * opaque state object and label. invokeSuspend records the incoming value, sets the resumption bit
 * of label and calls queryAllProducts on the owning repository with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {807, 808}, m = "queryAllPurchases")
public final class QueryAllPurchasesContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Object result;
    public Object state;
    public int label;
    public final BillingRepository owner;

    public QueryAllPurchasesContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set; the resume point kept in the lower bits of label is left as it
        // was.
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryAllProducts(null, this);
    }
}
