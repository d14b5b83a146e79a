/*
 * Holds one challenge template tied to a preset. Its name, description and icon are stored as
 * resource ids, alongside a color and a BitMask for repetition. The companion names the table and
 * columns that store it.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId

data class ChallengeTemplateEntity(
    val id: ValidId,
    val presetId: ValidId,
    val name: StringResId,
    val description: StringResId,
    val icon: DrawableResId,
    val color: Color,
    val repeatMask: BitMask,
) {
    /**
     * Each column constant maps to one constructor field.
     */
    companion object {
        const val TABLE_NAME = "challengeTemplates"
        const val COLUMN_ID = "id"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_NAME = "name"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_ICON = "icon"
        const val COLUMN_COLOR = "color"
        const val COLUMN_REPEAT_MASK = "repeatMask"
    }
}
