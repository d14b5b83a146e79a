/*
 * Mutable per-day tally of statuses; dateTime defaults to creation time, every count to zero.
 */
package com.brivirel.productive.data.model

import org.threeten.bp.LocalDateTime

open class DailyStats {
    var dateTime: LocalDateTime = LocalDateTime.now()
    var doneCount = 0
    var inProgressCount = 0
    var pausedCount = 0
    var skippedCount = 0
    var totalCount = 0
}
