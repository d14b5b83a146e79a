/*
 * Models one category as a data class, with string constants naming its table and each column
 * exactly after its property.
 */
package com.brivirel.productive.data.model.entity

import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId

/**
 * Only id is a var, and a data class builds equals and hashCode from every constructor property,
 * so reassigning id changes both.
 */
data class CategoryEntity(

    var id: ValidId,

    val title: StringResId,

    val description: StringResId,

    val background: DrawableResId,

    val color: Color,

    val sortOrder: Int

) {

    companion object {
        const val TABLE_NAME = "categories"
        const val COLUMN_ID = "id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_BACKGROUND = "background"
        const val COLUMN_COLOR = "color"
        const val COLUMN_SORT_ORDER = "sortOrder"
    }

}
