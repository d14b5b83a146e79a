package app.billing;

import billing.MappedFlow;
import purchase.PurchaseOption;

import android.app.Activity;

/**
 * Methods taking an Hf.c_2 continuation may suspend; purchaseEvents and purchaseInfo return their
 * streams without suspending.
 */
public interface PurchaseService {
    Object launchPurchaseFlow(Activity activity, String productId, ProductSpec productSpec, PurchaseOption purchaseOption, ChallengeSortItem challengeSortItem, Hf.c_2 continuation);

    nh.X_2 purchaseEvents();

    MappedFlow purchaseInfo();

    Object purchaseProduct(String productId, Hf.c_2 continuation);

    Object restorePurchases(Hf.c_2 continuation);
}
