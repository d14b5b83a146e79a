/*
 * Pairs a purchases query's BillingResult with its non-null purchase list.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
