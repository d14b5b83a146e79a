/*
 * Pairs a habit info text's ids and type with its string, drawable and color values, and holds the
 * names of its view and columns.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId

data class HabitInfoTextView(
    val id: ValidId,
    val contentId: ValidId,
    val type: InfoTextType,
    val description: StringResId,
    val name: StringResId,
    val icon: DrawableResId,
    val color: Color
) {
    companion object {
        const val VIEW_NAME = "habitInfoTextView"
        /**
         * Each column string equals the name of the property it pairs with, so renaming a property
         * means changing its constant too.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_CONTENT_ID = "contentId"
        const val COLUMN_TYPE = "type"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_NAME = "name"
        const val COLUMN_ICON = "icon"
        const val COLUMN_COLOR = "color"
    }
}
