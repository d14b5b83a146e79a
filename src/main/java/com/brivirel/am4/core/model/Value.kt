package com.brivirel.am4.core.model

import androidx.annotation.Keep
import java.util.Locale

/** One language's text of a message, a title or a button; a null language is the default. */
@Keep
internal class Value(val language: String?, val value: String)

/** The text of these values in the device's language, else the default one, else the first. */
internal fun List<Value?>.text(): String? {
    val texts = filterNotNull()
    return (texts.firstOrNull { it.language == Locale.getDefault().language }
        ?: texts.firstOrNull { it.language == null } ?: texts.firstOrNull())?.value
}
