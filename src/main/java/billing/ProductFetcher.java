/*
 * Declares two suspend-style lookups by product id, one for products and one for subscriptions,
 * each taking a continuation.
 */
package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ProductFetcher {

    Object fetchProduct(String productId, ContinuationImpl continuation);

    Object fetchSubscription(String productId, ContinuationImpl continuation);
}
