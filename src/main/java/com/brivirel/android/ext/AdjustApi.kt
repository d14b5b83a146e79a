package com.brivirel.android.ext

/**
 * What the init flows call on the Adjust module once it is initialized.
 */
interface AdjustApi {
    fun trackConfig()
    fun onReattribution()
    fun onAttributionReady()
}
