/*
 * Holds the state of the one-time products query while it is suspended: the repository, a loaded
 * value and the product list persist between resumptions. invokeSuspend records the resume value,
 * flags label and re-enters getOneTimeProducts on the owner with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {559, 561, 568}, m = "getOneTimeProducts")
public final class GetOneTimeProductsContinuation extends ContinuationImpl {
    public BillingRepository repository;
    // Declared as Object, so any use of it needs a cast to the type that was stored.
    public Object loaded;
    public final BillingRepository owner;
    public List products;
    public Object result;
    public int label;

    public GetOneTimeProductsContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOneTimeProducts(null, this);
    }
}
