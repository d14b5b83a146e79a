/*
 * Computes the next reminder as an Option of LocalDateTime from a set of daily times. It takes a
 * time later than now today, otherwise one on the next day, and clears seconds and nanos.
 */
package app.productive.mapping

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption as toOutcome
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class NextReminderKt {

    fun findNextReminderTime(items: Set<LocalTime>) = run {
        val today = LocalDate.now()
        val nextDay = LocalDate.now().plusDays(1)
        // Seconds are zeroed on both sides. A reminder in the current minute is therefore never
        // later than now and counts as passed.
        val now = LocalDateTime.now().withSecond(0)
        val list = items.map { LocalDateTime.of(today, it).withSecond(0) }
        val closest = list.firstOrNull { it > now }.toOutcome()
        // Falls back to the reminder times of the next day when none is left today
        val after = when (closest) {
            is None -> items.map { LocalDateTime.of(nextDay, it).withSecond(0) }.firstOrNull { it > now }.toOutcome()
            is Some -> closest.value.toOutcome()
        }
        after.map { it.withSecond(0).withNano(0) }
    }
}
