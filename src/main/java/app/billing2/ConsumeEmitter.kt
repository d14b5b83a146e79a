package app.billing2

import com.android.billingclient.api.BillingResult
import kh.s_2

class ConsumeEmitter {

    /**
     * Must be assigned before emit is called, because an unassigned lateinit property throws when
     * read.
     */
    lateinit var channel: s_2<ConsumeResult>

    /**
     * A null purchaseToken is forwarded as null; it is not checked or replaced.
     */
    fun emit(billingResult: BillingResult, purchaseToken: String?) {
        channel.K(ConsumeResult(billingResult, purchaseToken))
    }
}
