package com.brivirel.android.ext

/**
 * What the init flows call on the Analytics module once it is initialized.
 */
interface AnalyticsApi {
    fun start()
}
