/*
 * Links a template id and a challenge id with a repeat BitMask, plus table and column name
 * constants that match the property names.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.ValidId

data class ChallengeHabitEntity(

    val id: ValidId,

    val templateId: ValidId,

    val challengeId: ValidId,

    val repeatMask: BitMask

) {

    /**
     * The column constants are listed in a different order from the constructor, so map fields by
     * name, not by position.
     */
    companion object {
        const val TABLE_NAME = "challengeHabits"
        const val COLUMN_ID = "id"
        const val COLUMN_TEMPLATE_ID = "templateId"
        const val COLUMN_REPEAT_MASK = "repeatMask"
        const val COLUMN_CHALLENGE_ID = "challengeId"
    }

}
