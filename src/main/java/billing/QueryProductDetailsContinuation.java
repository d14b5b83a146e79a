/*
 * Holds the state of a suspended product details query: the product id, the resume value and
 * label. invokeSuspend stores that value, flags label and re-enters the static findProductDetails
 * with the owning BillingClientWrapper and this frame.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.monopoly.internal.BillingClientWrapperImpl", f = "BillingClientWrapperImpl.kt", l = {209}, m = "queryProductDetails")
public final class QueryProductDetailsContinuation extends ContinuationImpl {
    public String productId;
    public Object result;
    public int label;
    public final BillingClientWrapper client;

    public QueryProductDetailsContinuation(BillingClientWrapper billingClientWrapper, ContinuationImpl continuation) {
        super(continuation);
        this.client = billingClientWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The client is passed explicitly because findProductDetails is static; both null
        // arguments go in exactly as shown.
        return BillingClientWrapper.findProductDetails(this.client, null, null, this);
    }
}
