package com.brivirel.android.ext

/**
 * What the init flows call on the AppMessages4 module once it is initialized.
 */
interface AppMessages4Api {
    fun onAdvertiserReady()
    fun onBillingReady()
    fun onAttributionReady()
}
