/*
 * Builds the set of records one habit version should have inside a date window, reusing the
 * records passed in where it can. scheduleRecords first narrows the window to the version's span.
 * It returns an empty set for a locked version and a single record for a one-time version.
 * Otherwise it groups days into periods keyed by an epoch day: the day itself, its week start or
 * its month start. Daily periods get one record per active day and selected time of day. Weekly
 * and monthly periods work out a range of goal dates with RepeatDateCalculator and
 * RepeatMaskUtils, keep a capped number of existing records, move pending ones onto free goal
 * dates and create the rest. A reached count goal then cuts off records after the last done one,
 * and idGenerator supplies the id of every new record.
 */
package app.habit.schedule

import app.bitmask.contains as includes
import app.habits.dates.alignDate
import app.habits.dates.endOfDay
import app.habits.dates.endOfWeek
import app.habits.dates.startOfDay
import app.habits.dates.startOfMonth
import app.habits.dates.startOfWeek
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.isActioned
import app.habits.dates.LocalDateRange
import app.habits.dates.LocalDateTimeRange as ScheduleWindow
import app.habits.dates.isSameDay
import app.util.IdSequence
import app.ids.nextId
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import arrow.core.firstOrNone
import arrow.core.firstOrNone as firstWhereOrNone
import arrow.core.toOption
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import java.util.SortedSet
import java.util.TreeSet
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

class HabitRecordScheduler(
    repeatDateCalculator: RepeatDateCalculator,
    val idGenerator: IdSequence,
    val habitCalendar: DailyStatsCounter,
    repeatMaskUtils: RepeatMaskUtils
) {

    /**
     * Builds the records of a habit version inside `scheduleWindow`.
     * It reuses existing records, fills missing ones and drops the overflow.
     *
     * Records per period:
     *
     * Daily: one per active date and selected time of day
     * Weekly: goal count of the week
     * Monthly: goal count of the period from the repeat mask
     * One time: 1
     */
    fun scheduleRecords(
        entity: HabitVersionEntity,
        records: SortedSet<HabitRecordEntity>,
        scheduleWindow: ScheduleWindow,
    ): SortedSet<HabitRecordEntity> {
        // Groups every record passed in by calendar day, whatever its habit or version; only the
        // weekly and monthly branches read it, to find days whose records are all actioned.
        val actionedGroups = records.groupBy { it.dateTime.toLocalDate() }

        val frequency = entity.repeat
        val repeatMask = entity.repeatMask
        val oneTimeDate = entity.oneTimeDate

        // Starts at what RepeatMaskUtils.nextOccurrence gives for the later of the version start
        // and the window start. Ends at the earliest of the version end, the window end and, for a
        // DATE finite goal, the goal day.
        val dateRange = LocalDateRange(
            start = RepeatMaskUtils.nextOccurrence(
                frequency,
                repeatMask,
                oneTimeDate,
                maxOf(entity.start, scheduleWindow.start).toLocalDate()
            ).toLocalDate(),
            endInclusive = if (entity.withFiniteGoal && entity.finiteType == FiniteGoalType.DATE) {
                // For a DATE finite goal, finiteGoal is read as an epoch day and its end of day
                // competes with the other two ends.
                minOf(
                    entity.endInclusive,
                    LocalDate.ofEpochDay(entity.finiteGoal).endOfDay(),
                    scheduleWindow.end
                )
            } else {
                minOf(entity.endInclusive, scheduleWindow.end)
            }.toLocalDate()
        )

        // A locked version gets no records
        if (entity.isLocked) {
            return sortedSetOf(HabitRecordEntity.DEFAULT_COMPARATOR)
        }

        // Returns before dateRange is used, so the one-time record is built even when oneTimeDate
        // lies outside the window.
        if (entity.repeat == Repeat.ONE_TIME) {
            val periodId = entity.oneTimeDate.toEpochDay()
            // Only the first record in the set's order is reused; any other record passed in is
            // left out of the result.
            val first = records.firstOrNone()
            // Every path yields exactly one record, with ANY_TIME, relativeId 0 and periodId set
            // to the epoch day of oneTimeDate.
            val record: HabitRecordEntity = when (first) {
                is None -> HabitRecordEntity(
                    id = idGenerator.nextId(),
                    habitId = entity.habitId,
                    versionId = entity.id,
                    dateTime = entity.oneTimeDate.startOfDay(),
                    timeOfDay = TimeOfDay.ANY_TIME,
                    status = Status.TODO,
                    relativeId = ValidId(0L),
                    periodId = periodId,
                )

                is Some -> {
                    // Keeps the existing id and habitId but moves the record onto the one-time
                    // date under this version.
                    val actioned = first.value
                    HabitRecordEntity(
                        id = actioned.id,
                        habitId = actioned.habitId,
                        versionId = entity.id,
                        dateTime = entity.oneTimeDate.startOfDay(),
                        timeOfDay = TimeOfDay.ANY_TIME,
                        // The status is kept only while the record stays on the one-time date
                        status = if (actioned.dateTime.isSameDay(entity.oneTimeDate)) {
                            actioned.status
                        } else {
                            Status.TODO
                        },
                        relativeId = ValidId(0L),
                        periodId = periodId,
                    )
                }
            }
            return listOf(record).toSortedSet(HabitRecordEntity.DEFAULT_COMPARATOR)
        }

        // First, let's reduce periods to a single value...
        val scheduled: Map<Long, List<LocalDate>> = dateRange.groupBy { date ->
            when (entity.repeat) {
                Repeat.MONTHLY -> date.startOfMonth().toEpochDay()
                Repeat.WEEKLY -> date.startOfWeek().toEpochDay()
                else -> date.toEpochDay()
            }
        }.filterValues { it.isNotEmpty() }

        // Schedule
        val targetRecords = scheduled.mapValues { (periodId, availableDates) ->
            when (entity.repeat) {
                Repeat.DAILY -> {
                    val versionRecords =
                        records.filter { it.habitId == entity.habitId && it.versionId == entity.id }
                    // If the mask selects no time of day, the inner loop never runs and a daily
                    // version gets no records.
                    val timesOfDay = TimeOfDay.values().filter { entity.timeOfDayMask.includes(it) }
                    val scheduledRecords = TreeSet(HabitRecordEntity.DEFAULT_COMPARATOR)
                    for (date in availableDates) {
                        for (timeOfDay in timesOfDay) {
                            // Inactive dates yield no record for any time of day, so existing
                            // records on such dates are dropped.
                            if (RepeatMaskUtils.isActiveOn(entity.repeatMask, date)) {
                                // Only records of this habit and version are reused, matched on
                                // both time of day and calendar date.
                                val found = versionRecords.firstWhereOrNone {
                                    it.timeOfDay == timeOfDay && it.dateTime.toLocalDate() == date
                                }
                                val record = when (found) {
                                    is None -> HabitRecordEntity(
                                        id = idGenerator.nextId(),
                                        habitId = entity.habitId,
                                        versionId = entity.id,
                                        dateTime = date.startOfDay(),
                                        timeOfDay = timeOfDay,
                                        relativeId = ValidId(0L),
                                        periodId = periodId,
                                    )

                                    is Some -> found.value
                                }
                                // Insertion goes through the set's comparator, so any record it
                                // treats as equal to one already added is not stored twice.
                                scheduledRecords.add(record)
                            }
                        }
                    }
                    scheduledRecords
                }

                else -> {
                    // The key is the epoch day of the week or month start, so period is that first
                    // day.
                    val period = LocalDate.ofEpochDay(periodId)

                    // We care managing only time of day we selected
                    val actionedPeriodRecords = records.filter {
                        it.versionId == entity.id &&
                            it.periodId == periodId &&
                            entity.timeOfDayMask.includes(it.timeOfDay)
                    }

                    // Dates of this period
                    val allPeriodRecords = when (entity.repeat) {
                        Repeat.DAILY -> LocalDateRange(period, period)
                        Repeat.WEEKLY -> LocalDateRange(period.startOfWeek(), period.endOfWeek())
                        Repeat.MONTHLY -> RepeatMaskUtils.decadeForDate(entity.repeatMask, period)
                        Repeat.ONE_TIME -> LocalDateRange(entity.oneTimeDate, entity.oneTimeDate)
                    }
                    // Days of this period where every record is actioned
                    val skippedSet = actionedGroups.filter { (date, records) ->
                        date in allPeriodRecords && records.all { it.status.isActioned }
                    }

                    // Spans the whole version, not the schedule window, so goal dates are bounded
                    // by the version's own start and end.
                    val dateRangeForThisPeriod =
                        LocalDateRange(entity.start.toLocalDate(), entity.endInclusive.toLocalDate())
                    val rangeStart = dateRangeForThisPeriod.start

                    // Calculate all dates intent for THIS PERIOD.
                    val goalDateRange: Outcome<LocalDateRange> = when (entity.repeat) {
                        Repeat.DAILY ->
                            if (RepeatMaskUtils.isActiveOn(entity.repeatMask, period)) {
                                LocalDateRange(period, period).toOption()
                            } else {
                                None
                            }

                        Repeat.WEEKLY -> {
                            val week = LocalDateRange(period.startOfWeek(), period.endOfWeek())
                            val perWeek = RepeatMaskUtils.weeklyCount(entity.repeatMask)
                            val weeks = ChronoUnit.WEEKS
                            // Days of a week that started before the version
                            val skippedDays =
                                if (weeks.between(rangeStart, period) == 0L && rangeStart > period.startOfWeek()) {
                                    // ChronoUnit.WEEKS lasts seven days, so spareDays is the
                                    // number of days the week can lose before the goal no longer
                                    // fits. For example, perWeek 3 gives 4.
                                    val spareDays = weeks.duration.toDays().toInt() - perWeek
                                    // With perWeek 3 and a version starting 6 days after the week
                                    // start, 6 minus 4 gives 2 skipped days. Starting 4 days in
                                    // gives 0.
                                    max(0, max(0, ChronoUnit.DAYS.between(period, rangeStart).toInt()) - spareDays)
                                } else {
                                    0
                                }
                            // Once at least perWeek days of the week are fully actioned, the week
                            // needs no further goal dates.
                            if (skippedSet.size < perWeek) {
                                // The search starts at the first of the week's last perWeek
                                // days, clamped into the week. The !! throws if firstFreeDate returns
                                // null.
                                val latestStart = RepeatDateCalculator.countDaysAfterSkips(
                                    RepeatDateCalculator.clampDateRange(
                                        week,
                                        period.endOfWeek().minusDays(perWeek.toLong()).alignDate(),
                                        None
                                    ),
                                    skippedSet,
                                    skippedDays
                                )!!
                                // The second clamp bounds the result by the version span, and the
                                // result is wrapped as an Option.
                                RepeatDateCalculator.clampDateRange(week, latestStart, dateRangeForThisPeriod.toOption())
                                    .toOption()
                            } else {
                                None
                            }
                        }

                        Repeat.MONTHLY -> {
                            val perMonth = RepeatMaskUtils.monthlyCount(entity.repeatMask)
                            // Monthly periods use the span returned by decadeForDate for the month
                            // start, not the whole month.
                            val decade = RepeatMaskUtils.decadeForDate(entity.repeatMask, period)
                            val decadeStart = decade.start
                            val effectiveStart = maxOf(rangeStart, decadeStart)
                            // Days of a period that started before the version
                            val skippedDays = if (effectiveStart in decade && effectiveStart > decadeStart) {
                                val spareDays = decade.count() - perMonth
                                // For a 10-day decade with perMonth 4, spareDays is 6. A version
                                // starting 8 days in then gives 2 skipped days.
                                max(0, max(0, ChronoUnit.DAYS.between(decadeStart, effectiveStart).toInt()) - spareDays)
                            } else {
                                0
                            }
                            // A decade that ended before the version started gets no goal dates.
                            if (skippedSet.size < perMonth && effectiveStart <= decade.endInclusive) {
                                // Mirrors the weekly search, with the decade's last day minus
                                // perMonth days as the candidate start.
                                val latestStart = RepeatDateCalculator.countDaysAfterSkips(
                                    RepeatDateCalculator.clampDateRange(
                                        decade,
                                        decade.endInclusive.minusDays(perMonth.toLong()).alignDate(),
                                        None
                                    ),
                                    skippedSet,
                                    skippedDays
                                )!!
                                RepeatDateCalculator.clampDateRange(decade, latestStart, dateRangeForThisPeriod.toOption())
                                    .toOption()
                            } else {
                                None
                            }
                        }

                        Repeat.ONE_TIME ->
                            if (entity.oneTimeDate == period) {
                                LocalDateRange(period, period).toOption()
                            } else {
                                None
                            }
                    }
                    // A Some range is expanded into every date it contains; None gives no goal
                    // dates.
                    val goalDates: List<LocalDate> = when (goalDateRange) {
                        is None -> mutableListOf()
                        is Some -> goalDateRange.value.toMutableList()
                    }

                    // Workload management
                    // Actioned or overdue records that are not on a goal date
                    val freeRecordsCount = actionedPeriodRecords
                        .filter { it.status.isActioned || it.dateTime < entity.start }
                        .count { !goalDates.contains(it.dateTime.toLocalDate()) }
                    // For example, 3 goal dates plus 1 done record on a non-goal day lets at most
                    // 4 existing records stay; records beyond that in RecordOrder are dropped.
                    val allPeriodExpectation = goalDates.size + freeRecordsCount

                    val finalPeriodRecords: SortedSet<HabitRecordEntity> =
                        TreeSet(HabitRecordEntity.DEFAULT_COMPARATOR)
                    val periodExpectedRecords =
                        actionedPeriodRecords.sortedWith(RecordOrder())
                            .take(allPeriodExpectation)
                    // The kept records are the same objects that were passed in, so the changes to
                    // dateTime and relativeId below also show in the caller's set.
                    finalPeriodRecords.addAll(periodExpectedRecords)

                    // Count of goal dates already taken
                    var usedDates = 0
                    // Goal dates are used in order through usedDates. Each record's relativeId
                    // becomes its position in the set's comparator order.
                    finalPeriodRecords.forEachIndexed { relativeId, record ->
                        if (!record.status.isActioned) {
                            // Move the record to the first goal date without an actioned record
                            while (usedDates < goalDates.size) {
                                // A goal date that already holds an actioned record in the final
                                // set is passed over, so no two records end up on it.
                                val date = goalDates[usedDates]
                                if (finalPeriodRecords.any { it.status.isActioned && it.dateTime.isSameDay(date) }) {
                                    usedDates++
                                    continue
                                }
                                // A pending record that finds no free goal date keeps its date.
                                record.dateTime = date.startOfDay()
                                usedDates++
                                break
                            }
                        } else if (goalDates.getOrNull(usedDates) == record.dateTime.toLocalDate()) {
                            // Counted once: a pending record before it may have passed this date already
                            usedDates++
                        }
                        record.relativeId = ValidId(relativeId.toLong())
                    }

                    // Create records for the goal dates left
                    if (goalDates.size - usedDates > 0) {
                        // First selected time of day, or any time
                        val firstTimeOfDay =
                            TimeOfDay.values().filter { entity.timeOfDayMask.includes(it) }.firstOrNone()
                        val timeOfDay = when (firstTimeOfDay) {
                            is None -> TimeOfDay.ANY_TIME
                            is Some -> firstTimeOfDay.value
                        }
                        // New relative ids continue after the last record in comparator order, or
                        // start at 0 when the set is empty.
                        val lastRelativeId = finalPeriodRecords.lastOrNull().toOption()
                            .map { it.relativeId }
                            .map { it.v }
                        var relativeId = when (lastRelativeId) {
                            is None -> 0L
                            is Some -> lastRelativeId.value.toLong() + 1L
                        }
                        // For example, 3 goal dates with usedDates 1 creates records on
                        // goalDates[1] and goalDates[2].
                        for (index in usedDates until goalDates.size) {
                            finalPeriodRecords += HabitRecordEntity(
                                id = idGenerator.nextId(),
                                habitId = entity.habitId,
                                versionId = entity.id,
                                dateTime = goalDates[index].startOfDay(),
                                timeOfDay = timeOfDay,
                                relativeId = ValidId(relativeId),
                                periodId = periodId,
                            )
                            relativeId += 1L
                        }
                    }

                    finalPeriodRecords
                }
            }
        }

        // Periods are flattened in key order, since groupBy, filterValues and mapValues keep
        // insertion order and dateRange runs forward. Each period's records keep their set order.
        val allRecords = targetRecords.flatMap { it.value }
        val actionedCount = allRecords.count { it.status == Status.DONE }
        // With a per-record goal, the count goal is turned into a number of records. For example,
        // finiteGoal 10 and goal 3 give ceil(3.33), which is 4.
        val totalFiniteGoal = if (entity.withGoal) {
            ceil(
                abs(
                    entity.finiteGoal / entity.goal.toFloat()
                )
            ).toInt()
        } else entity.finiteGoal.toInt()

        // When the count goal is reached, records after the last done one are dropped
        val residualRecords: SortedSet<HabitRecordEntity> =
            if (entity.withFiniteGoal && entity.finiteType == FiniteGoalType.COUNT && actionedCount >= totalFiniteGoal) {
                // In this branch a DONE record exists unless the goal is 0 and nothing is done. In
                // that case lastDoneIndex is None and every record is kept.
                val lastDoneIndex = allRecords.lastOrNull { it.status == Status.DONE }.toOption()
                    .map { allRecords.indexOf(it) }
                val size = when (lastDoneIndex) {
                    is None -> allRecords.size
                    is Some -> lastDoneIndex.value + 1
                }
                // Keeps everything up to and including the last DONE record in the flattened order
                // and drops any later record.
                allRecords.take(size).toSortedSet(HabitRecordEntity.DEFAULT_COMPARATOR)
            } else {
                allRecords.toSortedSet(HabitRecordEntity.DEFAULT_COMPARATOR)
            }

        // Returns a fresh set ordered by DEFAULT_COMPARATOR.
        return residualRecords.toSortedSet(HabitRecordEntity.DEFAULT_COMPARATOR)
    }
}
