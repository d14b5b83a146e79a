package app.billing;

import billing.PurchaseStateFlow;

public interface PurchaseDataSource {
    /**
     * Takes a continuation, so loading may suspend before the product is available.
     */
    Object loadProduct(String productId, Hf.c_2 continuation);

    PurchaseStateFlow purchaseState();
}
