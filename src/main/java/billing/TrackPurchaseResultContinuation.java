/*
 * Keeps the state of purchase result tracking across suspensions. A flag, an optional Failure, the
 * product id, the purchase token, a PicoEventParams, the purchase and the resume value persist
 * between steps. invokeSuspend stores the resume value, marks label and re-enters
 * trackPurchaseResult on the owner with this frame.
 */
package billing;

import app.codec.tertiary.PicoEventParams;
import app.crypto2.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {771, 780, 788, 796}, m = "trackPurchaseResult")
public final class TrackPurchaseResultContinuation extends ContinuationImpl {
    public boolean flag;
    public Result.Failure failure;
    public String productId;
    public String purchaseToken;
    public PicoEventParams oracleParams;
    public Object result;
    public Object purchase;
    public int label;
    public final BillingRepository owner;

    public TrackPurchaseResultContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments are passed just as written; the call's result goes back to
        // the caller unchanged.
        return this.owner.trackPurchaseResult(null, null, null, false, null, this);
    }
}
