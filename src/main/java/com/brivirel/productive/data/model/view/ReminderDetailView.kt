/*
 * Pairs a reminder with its habit's id and name; only time is reassignable, and presetDescription
 * may be null.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalTime

data class ReminderDetailView(
    val id: ValidId,
    val habitId: ValidId,
    var time: LocalTime,
    val habitName: NonEmptyString,
    val presetDescription: String?
)
