package com.brivirel.android.ext

/**
 * What the init flows call on the Billing module once it is initialized.
 */
interface BillingApi {
    fun start()
}
