package com.brivirel.android.ext

/**
 * What the init flows call on the BigFoot module once it is initialized.
 */
interface BigFootApi {
    fun onReattribution()
}
