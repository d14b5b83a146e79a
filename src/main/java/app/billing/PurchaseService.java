package app.billing;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a continuation may suspend; purchaseEvents and purchaseInfo return their
 * streams without suspending.
 */
public interface PurchaseService {
    Object launchPurchaseFlow(Activity activity, String productId, ProrationMode productSpec, PurchaseOption purchaseOption, TrackingData challengeSortItem, Continuation continuation);

    Flow purchaseEvents();

    Flow purchaseInfo();

    Object purchaseProduct(String productId, Continuation continuation);

    Object restorePurchases(Continuation continuation);
}
