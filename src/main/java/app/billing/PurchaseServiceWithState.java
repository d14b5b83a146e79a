/*
 * Adds a purchaseStatus stream to purchase actions and product lookup. InstanceKey.instance is a
 * single shared key typed to this interface.
 */
package app.billing;

import app.lazy.Lazy;
import kotlinx.coroutines.flow.Flow;

public interface PurchaseServiceWithState extends PurchaseService, PurchaseDataSource {
    Flow purchaseStatus();

    public final class InstanceKey extends Lazy<PurchaseServiceWithState> {
        public static final InstanceKey instance = new InstanceKey();
    }
}
