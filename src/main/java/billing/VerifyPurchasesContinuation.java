/*
 * Holds the state of the purchase handler's verification while it is suspended. The verifier, the
 * Purchase2 and its token, an opaque state object and the resume value persist between
 * resumptions. invokeSuspend records the incoming value, sets the resumption bit and calls
 * verifyPurchase on the owning PurchaseVerifier with this frame.
 */
package billing;

import app.billing.Purchase2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyPurchaseHandler", f = "MonopolyPurchaseHandler.kt", l = {98, 118, 129, 132, 179, 189}, m = "verifyPurchases$monopoly_release")
public final class VerifyPurchasesContinuation extends ContinuationImpl {
    public PurchaseVerifier verifier;
    public Purchase2 purchase;
    public String purchaseToken;
    public Object result;
    public int label;
    public Object state;
    public final PurchaseVerifier owner;

    public VerifyPurchasesContinuation(PurchaseVerifier purchaseVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.owner = purchaseVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit serves as the resumption flag; the lower bits of label still hold the
        // resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyPurchase(null, this);
    }
}
