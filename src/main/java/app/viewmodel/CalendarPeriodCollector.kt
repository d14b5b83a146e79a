/*
 * Turns each CalendarModel into sorted calendar pager items and a sorted set of streak decorators,
 * then emits both as a Pair to the upstream collector. Every date in the rounded range gets a
 * status from its daily stats, or from the streak rules when it has none. Each status then becomes
 * a fill that depends on whether the neighbouring items count as done. Decorators are cached in
 * model.selections, keyed by the date-and-fill item, so a key seen before reuses its decorator.
 */
package app.viewmodel

import app.calendar.CalendarItem
import app.calendar.CalendarItem.ItemFill
import app.calendar.CalendarModel
import app.calendar.CalendarPagerItem
import app.calendar.StreakCounter
import app.calendar.StreakDecorator
import app.calendar.StreakDecoratorComparator
import app.data.challenge.HabitStatusMapper
import app.flow.ParserUtils
import app.habits.dates.LocalDateRange
import app.habits.dates.previousDay
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.brivirel.productive.data.model.DailyStats
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate
import java.util.TreeSet

class CalendarPeriodCollector<T: Any>(
    private val upstream: FlowCollector<Any>
): FlowCollector<CalendarModel> {

    override suspend fun emit(value: CalendarModel) {
        val model = value
        // Keys daily stats by calendar day; if two stats fall on the same day, associateBy keeps
        // the last one.
        val daysStatsMap = model.daysStats.associateBy { daysStat -> daysStat.dateTime.toLocalDate() }
        // A sorted set, so the neighbour lookups below see items in the order of
        // CalendarPagerItem's comparison, and items that compare equal are kept once.
        val pagerItemSet = TreeSet<CalendarPagerItem>()

        // The streak counter's span; dates outside it are never looked up in the stats.
        val (min, max) = model.streakCounter.dates.let { it.start to it.endInclusive }
        // The displayed span, which may reach past the streak span on either side; those extra
        // days become EMPTY.
        val (start, end) = model.roundedDates.let { it.start to it.endInclusive }

        LocalDateRange(start, end)
            .map { date ->
                val status = if (date < min || date > max) {
                    CalendarItem.ItemStatus.EMPTY
                } else {
                    // A day with stored stats takes the status from HabitStatusMapper; a day with
                    // no stats goes to the streak check below.
                    val dateStatus = Option.fromNullable(daysStatsMap[date])
                        .map { HabitStatusMapper(3)(it) as CalendarItem.ItemStatus }
                    // dates without a status are either empty or a streak
                    when (dateStatus) {
                        is None -> emptyItemOrStreak(model.streakCounter, date, min, max, daysStatsMap)
                        is Some -> dateStatus.value
                    }
                }

                CalendarPagerItem(date = date, status = status)
            }
            .let { pagerItemSet.addAll(it) }

        val todayDate = LocalDate.now()

        // Each pager item is grouped under a CalendarItem built from its date and fill; the fill
        // reads the items directly before and after it in the sorted set, and for the first or
        // last item the missing neighbour reaches isDone as null.
        val calendarStatuses = pagerItemSet
            .groupBy { pagerItem ->
                val index = pagerItemSet.indexOf(pagerItem)
                val doneChecker = model.doneChecker
                // When the checker includes today, any date after today is left unfilled whatever
                // its status.
                val fill = if (doneChecker.includeToday && pagerItem.date > todayDate) {
                    ItemFill.NONE
                } else {
                    val prev = pagerItemSet.elementAtOrNull(index - 1)
                    val next = pagerItemSet.elementAtOrNull(index + 1)

                    when(pagerItem.status) {
                        CalendarItem.ItemStatus.DONE -> {
                            val isPrevDone = doneChecker.isDone(prev, todayDate)
                            val isNextDone = doneChecker.isDone(next, todayDate)
                            // For example, a DONE day whose previous item is done but whose next
                            // is not gives DONE_LEFT; the fill marks which sides join a done
                            // neighbour.
                            if (isPrevDone && isNextDone) {
                                ItemFill.DONE_BOTH
                            } else if (isPrevDone && !isNextDone) {
                                ItemFill.DONE_LEFT
                            } else if (!isPrevDone && isNextDone) {
                                ItemFill.DONE_RIGHT
                            } else {
                                ItemFill.DONE
                            }
                        }
                        CalendarItem.ItemStatus.ACTIONED -> {
                            val isPrevDone = doneChecker.isDone(prev, todayDate)
                            val isNextDone = doneChecker.isDone(next, todayDate)
                            // ACTIONED days follow the same neighbour rule but use the PARTIAL
                            // fills.
                            if (isPrevDone && isNextDone) {
                                ItemFill.PARTIAL_BOTH
                            } else if (isPrevDone && !isNextDone) {
                                ItemFill.PARTIAL_LEFT
                            } else if (!isPrevDone && isNextDone) {
                                ItemFill.PARTIAL_RIGHT
                            } else {
                                ItemFill.PARTIAL
                            }
                        }
                        CalendarItem.ItemStatus.PARTIAL -> {
                            ItemFill.PARTIAL
                        }
                        CalendarItem.ItemStatus.STREAK -> {
                            val isPrevDone = doneChecker.isDone(prev, todayDate)
                            val isNextDone = doneChecker.isDone(next, todayDate)

                            // A streak day is drawn only when both neighbours are done; otherwise
                            // it gets no fill.
                            if (isPrevDone && isNextDone) {
                                ItemFill.STREAK
                            } else {
                                ItemFill.NONE
                            }
                        }
                        else -> ItemFill.NONE
                    }
                }

                // This CalendarItem is both the group key and, below, the key into the decorator
                // cache.
                CalendarItem(pagerItem.date, fill)
            }
            // map each group of decorated dates to a cached or new decorator
            .mapValues { datesByDecorationMap -> datesByDecorationMap.value.associateBy { dateByDecoration -> dateByDecoration.date} }
            .map {
                if (model.selections.containsKey(it.key)) {
                    ParserUtils.optionalOf(model.selections[it.key])
                } else {
                    val newSelection = StreakDecorator(
                        model.app,
                        it.key,
                        it.value,
                        model.drawables
                    )

                    // New decorators are written back into model.selections, so the cache grows
                    // across emissions and later models with the same key reuse them.
                    model.selections[it.key] = newSelection
                    ParserUtils.optionalOf(newSelection)
                }
            }
            .filterIsInstance<Some<*>>()
            .map { it.value as StreakDecorator }
            .toCollection(TreeSet(StreakDecoratorComparator()))

        // Emits the sorted pager items together with the sorted decorators; decorators the
        // comparator considers equal appear only once.
        upstream.let {
            it.emit(
                Pair(
                    pagerItemSet,
                    calendarStatuses
                )
            )
        }
    }

    /**
     * Dates without a status from the db data are marked as a streak
     * when the streak counter accepts the days before and after them
     * within the streak range, otherwise as empty.
     */
    private fun emptyItemOrStreak(
        streakCounter: StreakCounter,
        date: LocalDate,
        min: LocalDate,
        max: LocalDate,
        daysStatsMap: Map<LocalDate, DailyStats>
    ): CalendarItem.ItemStatus {
        // Looks back from the previous day toward min and forward from the next day toward max,
        // asking the streak counter whether each side has an actioned day.
        val before = streakCounter.hasActionedDay(LocalDateRange(min, date.previousDay()).reversed(), daysStatsMap)
        val after = streakCounter.hasActionedDay(LocalDateRange(date.plusDays(1), max), daysStatsMap)
        // STREAK needs an actioned day on both sides and at least one stored stat; otherwise the
        // gap day stays EMPTY.
        val status = if (before && after && daysStatsMap.isNotEmpty()) {
            CalendarItem.ItemStatus.STREAK
        } else {
            CalendarItem.ItemStatus.EMPTY
        }
        return status
    }
}
