/*
 * Suspending product lookup by id, plus a stream of purchase state returned without suspending.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PurchaseDataSource {
    Object loadProduct(String productId, Continuation continuation);

    Flow purchaseState();
}
