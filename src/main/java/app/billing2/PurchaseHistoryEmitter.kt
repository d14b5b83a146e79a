/*
 * Completes channel with the result and a history list that may be null; channel must be set
 * before emit, and a completed deferred ignores further emits.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import kotlinx.coroutines.CompletableDeferred

class PurchaseHistoryEmitter {

    lateinit var channel: CompletableDeferred<PurchaseHistoryResult>

    fun emit(billingResult: BillingResult, purchaseHistoryRecordList: ArrayList<PurchaseHistoryRecord>?) {
        channel.complete(PurchaseHistoryResult(billingResult, purchaseHistoryRecordList))
    }
}
