/*
 * Models one challenge preset as a data class holding a title, background, duration, sortOrder and
 * visibility, premium and reminder flags. String constants name its table and each column after
 * its property.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId

/**
 * id is a var while all other fields are vals, so it is the only field that can be reassigned in
 * place.
 */
data class ChallengePresetEntity(

    var id: ValidId,

    val title: StringResId,

    val background: DrawableResId,

    val isPremium: Boolean,

    val duration: Int,

    val isVisible: Boolean,

    val sortOrder: Int,

    val isRemindersEnabled: Boolean

) {

    companion object {
        const val TABLE_NAME = "challengePresets"
        const val COLUMN_ID = "id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_BACKGROUND = "background"
        const val COLUMN_IS_PREMIUM = "isPremium"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_IS_VISIBLE = "isVisible"
        const val COLUMN_SORT_ORDER = "sortOrder"
        const val COLUMN_IS_REMINDERS_ENABLED = "isRemindersEnabled"
    }

}
