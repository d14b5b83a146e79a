/*
 * Holds one row of the challengeHabitView view. Each row links a habit to its challenge, template
 * and preset, and carries its display resources and a BitMask repeat pattern.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId

/**
 * habitId and challengeId are NonNullId, while templateId and presetId are ValidId, so each column
 * has to map onto its own id type.
 */
data class ChallengeHabitView(
    val habitId: NonNullId,
    val templateId: ValidId,
    val challengeId: NonNullId,
    val presetId: ValidId,
    val name: StringResId,
    val description: StringResId,
    val icon: DrawableResId,
    val color: Color,
    val repeatMask: BitMask
) {
    companion object {
        const val VIEW_NAME = "challengeHabitView"

        /**
         * Each column name matches its property name exactly. Keep the two in step when renaming
         * either one.
         */
        const val COLUMN_HABIT_ID = "habitId"
        const val COLUMN_TEMPLATE_ID = "templateId"
        const val COLUMN_CHALLENGE_ID = "challengeId"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_NAME = "name"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_ICON = "icon"
        const val COLUMN_COLOR = "color"
        const val COLUMN_REPEAT_MASK = "repeatMask"
    }
}
