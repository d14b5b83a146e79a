package com.brivirel.billing.client.billing

import com.dormevan.monopoly.product.ProductDetails

/**
 * A product's store details and whether the user bought it before. Written from its callers, the
 * native offer screens.
 */
class SkuInfo(val skuDetails: ProductDetails, val previouslyPurchased: Boolean)
