/*
 * Bundles a habit row with its versions, pauses, reminders and sort orders as one parcelable
 * object. Lock state and one-time repetition are read from the version with the greatest start, so
 * the order of versions in the list does not matter. Both checks return false when there are no
 * versions.
 */
package com.brivirel.productive.data.model

import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import arrow.core.toOption

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity

import org.threeten.bp.LocalDate

@Parcelize
data class CompositeHabit(
        var habit: HabitEntity,
        var versions: MutableList<HabitVersionEntity> = mutableListOf(),
        var pauses: MutableList<HabitPauseEntity> = mutableListOf(),
        var reminders: MutableList<HabitReminderEntity> = mutableListOf(),
        var sortOrders: MutableList<SortOrderEntity> = mutableListOf()
) : Parcelable {
    /**
     * When several versions share the greatest start, the first of them in the list wins; an empty
     * list gives None.
     */
    fun getLatestVersion(): Outcome<HabitVersionEntity> = versions.maxByOrNull { it.start }.toOption()

    fun isLocked(): Boolean = when (val latest = getLatestVersion()) {
        is None -> false
        is Some -> latest.value.isLocked
    }

    fun isOneTime(): Boolean = when (val latest = getLatestVersion()) {
        is None -> false
        is Some -> latest.value.repeat == Repeat.ONE_TIME
    }

    // A pause that ends on the maximum date is open-ended (the database keeps whole seconds, so
    // the day is compared, as HabitPauseCloser does).
    fun isPaused(): Boolean = pauses.any { it.endInclusive.toLocalDate() == LocalDate.MAX }
}
