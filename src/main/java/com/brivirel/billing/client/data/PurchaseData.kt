package com.brivirel.billing.client.data

import com.brivirel.billing.client.billing.SkuInfo

/**
 * A product an offer screen sells: its store details and its subscription period. Written from its
 * callers, the native offer screens.
 */
class PurchaseData(val skuInfo: SkuInfo, val productData: Period?)
