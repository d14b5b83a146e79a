package com.brivirel.am4.util

import timber.log.Timber

/**
 * The AM4 log (written from its callers: the rules log their evaluation through [log] and [e],
 * the in-app action screen its errors through [instance]).
 */
class AmLogger private constructor() {

    fun warning(message: String) = Timber.tag(TAG).w(message)

    fun error(message: String) = Timber.tag(TAG).e(message)

    companion object {
        private const val TAG = "AM4"

        @JvmStatic
        val instance = AmLogger()

        @JvmStatic
        fun log(message: String) = Timber.tag(TAG).d(message)

        @JvmStatic
        fun e(message: String) = Timber.tag(TAG).e(message)
    }
}
