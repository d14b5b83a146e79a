package app.billing2

import com.android.billingclient.api.BillingResult
import kh.s_2

class BillingResultEmitter {

    /**
     * Must be assigned before emit is called, since an unassigned lateinit property throws when
     * read.
     */
    lateinit var channel: s_2<BillingResult>

    fun emit(billingResult: BillingResult) {
        channel.K(billingResult)
    }
}
