/*
 * A Parcelable habit reminder made by @Parcelize, with a time, an enabled flag, a type defaulting
 * to 0 and coordinates defaulting to 0.0.
 */
package com.brivirel.productive.data.model.entity

import android.os.Parcelable
import com.brivirel.productive.data.model.ValidId
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalTime

@Parcelize
data class HabitReminderEntity(
    val id: ValidId,
    val habitId: ValidId,
    val type: Int = 0,
    var time: LocalTime,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var enabled: Boolean,
): Parcelable
