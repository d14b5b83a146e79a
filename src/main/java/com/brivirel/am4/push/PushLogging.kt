package com.brivirel.am4.push

import timber.log.Timber

/** Logs this text at debug level (written from its caller, Am4PushClickReceiver). */
internal fun String.logd() = Timber.tag("AM4").d(this)
