/*
 * Stores rows that link a piece of content, by contentId, to a typed description string resource.
 * Each row is keyed by its own id. The contentId column is indexed, so that all texts for one
 * content id can be looked up without scanning the table.
 */
package com.brivirel.productive.data.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId

@Entity(
    tableName = InfoTextEntity.TABLE_NAME
)
data class InfoTextEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: ValidId,
    @ColumnInfo(name = COLUMN_CONTENT_ID, index = true)
    val contentId: ValidId,
    @ColumnInfo(name = COLUMN_TYPE)
    val type: InfoTextType,
    @ColumnInfo(name = COLUMN_DESCRIPTION)
    val description: StringResId
) {
    companion object {
        const val TABLE_NAME: String = "infoText"
        const val COLUMN_ID: String = "id"
        const val COLUMN_CONTENT_ID: String = "contentId"
        const val COLUMN_TYPE: String = "type"
        const val COLUMN_DESCRIPTION: String = "description"
    }
}
