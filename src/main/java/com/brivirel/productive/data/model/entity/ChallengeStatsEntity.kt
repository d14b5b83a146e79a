/*
 * Holds the started, completed, missed and stopped counters for one challenge preset. The
 * companion names the table and each column that storage code uses.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.ValidId

data class ChallengeStatsEntity(
    val presetId: ValidId,
    val startedCount: Int,
    val completedCount: Int,
    val missedCount: Int,
    val stoppedCount: Int,
) {
    companion object {
        const val TABLE_NAME = "challengeStats"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_STARTED_COUNT = "startedCount"
        const val COLUMN_COMPLETED_COUNT = "completedCount"
        const val COLUMN_MISSED_COUNT = "missedCount"
        const val COLUMN_STOPPED_COUNT = "stoppedCount"
    }
}
