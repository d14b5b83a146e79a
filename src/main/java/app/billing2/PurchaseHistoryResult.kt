/*
 * Holds a history query's BillingResult and its record list, which can be null.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: ArrayList<PurchaseHistoryRecord>?
)
