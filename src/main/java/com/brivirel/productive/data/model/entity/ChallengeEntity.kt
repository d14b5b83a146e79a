/*
 * Models one challenge as a data class, with string constants naming its table and columns exactly
 * like its seven properties.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

/**
 * id is the only var, so it alone can be reassigned after construction; every other field changes
 * only through copy.
 */
data class ChallengeEntity constructor(

    var id: ValidId,

    val presetId: ValidId,

    val isActive: Boolean,

    val isPremium: Boolean,

    val start: LocalDate,

    val duration: Int,

    val bet: Boolean

) {

    companion object {
        const val TABLE_NAME = "challenges"
        const val COLUMN_ID = "id"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_IS_ACTIVE = "isActive"
        const val COLUMN_IS_PREMIUM = "isPremium"
        const val COLUMN_START = "start"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_BET = "bet"
    }

}
