/*
 * Keeps the state of the cached one-time product fetch while it is suspended. The repository, the
 * cached and collected product lists, a live iterator and the current product id survive between
 * resumptions. invokeSuspend records the resume value, flags label and re-enters
 * loadOneTimeProductsFromCache on the owning repository with this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {606}, m = "fetchOneTimeProductsCached")
public final class FetchOneTimeProductsCachedContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public List cachedProducts;
    public Iterator iterator;
    public final BillingRepository owner;
    public List products;
    public String productId;
    public Object result;
    public int label;

    public FetchOneTimeProductsCachedContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this entry as a resumption of the saved frame, not a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadOneTimeProductsFromCache(null, this);
    }
}
