/*
 * Holds one habit as an immutable value that Android can pass in a Parcel. Its companion gives a
 * table name and, for each of the nine constructor properties, a column-name constant spelled like
 * that property.
 */
package com.brivirel.productive.data.model.entity

import android.os.Parcelable
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

/**
 * Parcelize builds the Parcel write and read code from the primary constructor, so each property
 * type must be one it can write.
 */
@Parcelize
data class HabitEntity(
        val id: ValidId,
        val presetId: NonNullId = InvalidId(),
        val name: NonEmptyString,
        val icon: DrawableResId,
        val color: Color,
        val createdAt: LocalDateTime,
        val updatedAt: LocalDateTime,
        val deleted: Boolean,
        val alwaysFree: Boolean
) : Parcelable {

    companion object {
        const val TABLE_NAME = "habits"
        const val COLUMN_ID = "id"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_NAME = "name"
        const val COLUMN_ICON = "icon"
        const val COLUMN_COLOR = "color"
        const val COLUMN_CREATED_AT = "createdAt"
        const val COLUMN_UPDATED_AT = "updatedAt"
        const val COLUMN_DELETED = "deleted"
        const val COLUMN_ALWAYS_FREE = "alwaysFree"
    }
}
