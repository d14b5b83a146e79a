/*
 * Pairs a habitId and time of day with a sort order. @Parcelize generates the Parcelable code from
 * these constructor properties.
 */
package com.brivirel.productive.data.model.entity

import android.os.Parcelable
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortOrderEntity(
    val habitId: ValidId,
    val timeOfDay: TimeOfDay,
    val sortOrder: Int
): Parcelable
