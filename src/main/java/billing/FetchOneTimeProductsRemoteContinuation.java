/*
 * Holds the suspended state of the remote one-time product fetch: the repository, the Result from
 * the API call and an iterator. On resume, invokeSuspend stores the incoming value, sets the
 * resumption bit in label and calls fetchOneTimeProducts on the owner, passing this frame as its
 * continuation.
 */
package billing;

import app.crypto2.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {584, 597}, m = "fetchOneTimeProductsRemote")
public final class FetchOneTimeProductsRemoteContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Result apiResult;
    public Iterator iterator;
    // owner is fixed at construction and is the repository that every resume calls into;
    // repository is a separate slot for saved state.
    public final BillingRepository owner;
    public Object result;
    public int label;

    public FetchOneTimeProductsRemoteContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchOneTimeProducts(null, this);
    }
}
