package com.brivirel.android.ext

/**
 * What the init flows call on the TransactionManager module once it is initialized.
 */
interface TransactionManagerApi {
    fun start()
    fun onAttributionReady()
}
