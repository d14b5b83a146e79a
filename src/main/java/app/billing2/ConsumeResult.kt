/*
 * Pairs a consume call's BillingResult with its token, which may be null.
 */
package app.billing2

import com.android.billingclient.api.BillingResult

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)
