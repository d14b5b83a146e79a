/*
 * Keeps the state of a subscription purchase while it is suspended. The repository, the activity,
 * the chosen PurchaseOption, the product id, the ProrationMode, the TrackingData and an opaque
 * state object all persist between resumptions. invokeSuspend stores the resume value, flags label
 * and re-enters launchPurchaseFlow on the owner with this frame.
 */
package billing;

import app.billing.ProrationMode;
import app.billing.TrackingData;
import app.purchase.PurchaseOption;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyImpl", f = "MonopolyImpl.kt", l = {420, 431, 449, 451}, m = "purchaseSubscription")
public final class PurchaseSubscriptionContinuation extends ContinuationImpl {
    public BillingRepository repository;
    // Held as Object, so it must be cast back to whatever type was stored in it.
    public Object activity;
    public PurchaseOption option;
    public Object productId;
    public ProrationMode prorationMode;
    public Object result;
    public TrackingData trackingData;
    public Object state;
    public int label;
    public final BillingRepository owner;

    public PurchaseSubscriptionContinuation(BillingRepository billingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.launchPurchaseFlow(null, null, null, null, null, this);
    }
}
