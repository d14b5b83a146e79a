/*
 * Holds the state of the purchase handler's handlePurchase call while it is suspended. The
 * verifier, the Purchase2 being processed and the resume value persist between steps.
 * invokeSuspend records that value, sets the resumption bit and calls acknowledgePurchase on the
 * owning verifier with this frame.
 */
package billing;

import app.billing.Purchase2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.MonopolyPurchaseHandler", f = "MonopolyPurchaseHandler.kt", l = {46, 60, 77, 86}, m = "handlePurchase$monopoly_release")
public final class PurchaseHandlerHandlePurchaseContinuation extends ContinuationImpl {
    public PurchaseVerifier verifier;
    public Purchase2 purchase;
    public Object result;
    public int label;
    // The fixed verifier that every resume calls into, set in the constructor; the verifier field
    // is a separate slot for saved state.
    public final PurchaseVerifier owner;

    public PurchaseHandlerHandlePurchaseContinuation(PurchaseVerifier purchaseVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.owner = purchaseVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.acknowledgePurchase(null, this);
    }
}
