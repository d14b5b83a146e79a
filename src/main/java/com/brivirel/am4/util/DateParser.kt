package com.brivirel.am4.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the dates of the campaign rules ("since"), ISO 8601 in UTC or with an offset; null when
 * the text is no such date. Written from its caller, SpotRule.
 */
object DateParser {
    private val patterns = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    fun parse(text: String): Date? = patterns.firstNotNullOfOrNull { pattern ->
        try {
            SimpleDateFormat(pattern, Locale.US).apply {
                if (!pattern.endsWith("XXX")) timeZone = java.util.TimeZone.getTimeZone("UTC")
                isLenient = false
            }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
