/*
 * Holds a version number and its date, plus table and column constants. It is not a data class, so
 * equality compares references.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import java.util.Date

@Keep
class VersionEntity(
    val number: String,
    val date: Date,
) {
    companion object {
        const val TABLE = "version"
        const val KEY_NUMBER = "number"
        const val KEY_DATE = "date"
    }
}
