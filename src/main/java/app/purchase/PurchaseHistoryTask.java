/*
 * Gathers purchase data and delivers it: cached results come first, and only an empty cache leads
 * to a reflective read of the billing service's purchase history. The outcome, which may be an
 * empty list or null, goes to PurchaseResults.deliver with false.
 */
package app.purchase;

import Q9.v_2;

import android.content.Context;

import java.util.ArrayList;

public final class PurchaseHistoryTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        Context ctx = v_2.a();
        ArrayList<String> purchases = PurchaseQuery.instance.queryCached(ctx, PurchaseResults.billingService);
        if (purchases.isEmpty()) {
            // Fall back to the billing service's purchase history when it is available
            Object billingService = PurchaseResults.billingService;
            if (!ka.a_2.b(PurchaseQuery.class)) {
                try {
                    // Starting from an empty list means a missing service, class or method yields
                    // an empty result rather than null.
                    purchases = new ArrayList<>();
                    if (billingService != null) {
                        PurchaseQuery query = PurchaseQuery.instance;
                        Class serviceClass = query.findClass(ctx, "com.android.vending.billing.IInAppBillingService");
                        // The history call is tried only when both the service class and its
                        // getPurchaseHistory method can be found for this context.
                        if (serviceClass != null && query.findMethod(serviceClass, "getPurchaseHistory") != null) {
                            purchases = query.extractPurchases(query.fetchPurchaseHistory(ctx, billingService));
                        }
                    }
                } catch (Throwable th) {
                    ka.a_2.a(PurchaseQuery.class, th);
                    // A failure here, like a ka.a_2.b gate on PurchaseQuery, hands null rather
                    // than an empty list to deliver.
                    purchases = null;
                }
            } else {
                purchases = null;
            }
        }
        PurchaseResults.deliver(PurchaseResults.source, ctx, purchases, false);
    }
}
