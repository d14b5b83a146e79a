/*
 * Models one dated status entry tying a challenge to a habit, with string constants naming its
 * table and columns exactly as the properties.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate

/**
 * id is a ValidId while challengeId and habitId are NonNullId. All fields are vals, so instances
 * change only through copy.
 */
data class ChallengeRecordEntity(

    val id: ValidId,

    val challengeId: NonNullId,

    val habitId: NonNullId,

    val date: LocalDate,

    val status: Status

) {

    companion object {
        const val TABLE_NAME = "challengeRecords"
        const val COLUMN_ID = "id"
        const val COLUMN_CHALLENGE_ID = "challengeId"
        const val COLUMN_HABIT_ID = "habitId"
        const val COLUMN_DATE = "date"
        const val COLUMN_STATUS = "status"
    }

}
