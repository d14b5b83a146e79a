package app.habits.dates

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.TemporalAdjusters

// The date helpers of the schedule layer (the date part of LegacyHelpers, which stays out).

fun LocalDateTime.startOfDay(): LocalDateTime = toLocalDate().atStartOfDay()

fun LocalDateTime.endOfDay(): LocalDateTime = toLocalDate().atTime(LocalTime.MAX)

fun LocalDateTime.atEndOfDay(): LocalDateTime = endOfDay()

fun LocalDate.startOfDay(): LocalDateTime = atStartOfDay()

fun LocalDate.endOfDay(): LocalDateTime = atTime(LocalTime.MAX)

fun LocalDate.toEndDateTime(): LocalDateTime = endOfDay()

fun LocalDateTime.isSameDay(other: LocalDate?): Boolean = toLocalDate() == other

fun LocalDateTime.isSameDay(other: LocalDateTime): Boolean = toLocalDate() == other.toLocalDate()

fun LocalDateTime.isWithinToday(now: LocalDateTime): Boolean = isSameDay(now)

fun LocalDate.endOfWeek(): LocalDate = startOfWeek().plusDays(6)

fun LocalDate.endOfMonth(): LocalDate = with(TemporalAdjusters.lastDayOfMonth())

fun LocalDate.firstDayOfNextMonth(): LocalDate = with(TemporalAdjusters.firstDayOfNextMonth())

fun LocalDate.toStartOfDay(): LocalDateTime = atStartOfDay()

/** The next day: `end.minusDays(n).alignDate()` is the first of the last n days of a period that ends at `end`. */
fun LocalDate.alignDate(): LocalDate = plusDays(1)

fun LocalDate.previousDay(): LocalDate = minusDays(1)
