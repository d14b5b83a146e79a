/*
 * Holds one stored session row: a start time and an optional end time, its counts within the app
 * and within a version, a reported flag and the version number string.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import java.util.Date

@Keep
data class UserSessionEntity(
    val id: String,
    val startDate: Date,
    val endDate: Date?,
    val numberInApp: Int,
    val numberInVersion: Int,
    val isReported: Boolean,
    val versionNumber: String,
) {
    /**
     * Table and column name constants for the session table.
     */
    companion object {
        const val TABLE = "session"
        const val KEY_ID = "id"
        const val KEY_START_DATE = "start_date"
        const val KEY_END_DATE = "end_date"
        const val KEY_NUMBER_IN_APP = "number_in_app"
        const val KEY_NUMBER_IN_VERSION = "number_in_version"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_VERSION_NUMBER = "version_number"
    }
}
