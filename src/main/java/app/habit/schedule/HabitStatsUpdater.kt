/*
 * Builds and saves a habit's schedule of records over a date range. It reads the habit with its
 * versions, pauses, reminders and sort orders, schedules records for the head version and then for
 * each other version, and derives per-day stats and streaks from them. HabitStatusCalculator then
 * sets each record's final status, and HabitChangeHandler persists the result. The public entry
 * points all reach computeRecords, either through recalculate or through buildRecords. The class
 * keeps no mutable state of its own, and every range ends at endOfNextWeek.
 */
package app.habit.schedule

import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.data.query.HabitChangeHandler
import app.habits.dates.LocalDateTimeRange
import app.habits.dates.atEndOfDay
import app.habits.dates.endOfDay
import app.habits.dates.isSameDay
import app.habits.dates.startOfDay
import app.ids.newValidId
import arrow.core.NonEmptyList
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.firstOrNone
import arrow.core.getOrNone
import arrow.core.toNonEmptyListOrNull
import app.data.habit.ChangeResult
import arrow.core.getOrElse
import arrow.core.toOption
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity
import com.brivirel.productive.data.model.isActioned
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.WeekFields
import timber.log.Timber
import java.util.Locale
import java.util.SortedSet
import kotlin.math.max

/**
 * Each operation loads what it needs through the injected collaborators and writes back through
 * changeHandler.
 */
class HabitStatsUpdater(
    val recordScheduler: HabitVersionScheduler,
    val habitRecordScheduler: HabitRecordScheduler,
    val sortOrder: HabitSortOrder,
    val startDateProvider: StartDateProvider,
    val habitDataSource: HabitDataSource,
    val statsCounter: HabitStatsCounter,
    val changeHandler: HabitChangeHandler,
    val pauseCloser: HabitPauseCloser
) {

    /**
     * Returns an empty list for a deleted habit or one the data source cannot find. Otherwise it
     * schedules from the stored versions and merges in saved records, and the !! throws if the
     * habit has no versions.
     */
    fun buildRecords(
        habit: HabitEntity,
        dateRange: LocalDateTimeRange,
        recordOpt: Option<HabitRecordEntity> = None,
        statusOpt: Option<Status> = None,
        progressDelta: Int = 0
    ): List<HabitRecordEntity> {
        if (habit.deleted) return emptyList()
        return habitDataSource.getCompositeHabit(habit.id).fold(
            { emptyList() },
            { compositeHabit ->
                computeRecords(
                    habit,
                    compositeHabit.versions.toNonEmptyListOrNull()!!,
                    compositeHabit.pauses,
                    dateRange,
                    recordOpt,
                    statusOpt,
                    progressDelta,
                    true
                )
            }
        )
    }

    /**
     * Regenerates every record from the later of creation day and five years ago up to
     * endOfNextWeek. It then replaces the habit's whole schedule, anchored at the latest version's
     * start, and does nothing when no latest version exists.
     */
    fun recalculate(compositeHabit: CompositeHabit) {
        val startTime = StartDateProvider.fiveYearsAgo()
        val latestVersion = compositeHabit.getLatestVersion().getOrNull() ?: return
        val habit = compositeHabit.habit
        val versions = compositeHabit.versions.toNonEmptyListOrNull()!!
        val pauses = compositeHabit.pauses
        val reminders = compositeHabit.reminders
        // A habit read back keeps its stored places (a drag's order); one the editor built gets new ones.
        val sortOrders = compositeHabit.sortOrders.ifEmpty { sortOrder.buildSortOrders(latestVersion) }

        // maxOf picks the later instant: a habit created two years ago starts at its creation day,
        // and one created seven years ago starts five years back, both truncated to the start of
        // the day.
        val start = (maxOf(habit.createdAt, startTime) as LocalDateTime).startOfDay()

        val records = computeRecords(
            habit,
            versions,
            pauses,
            LocalDateTimeRange(start, endOfNextWeek())
        )

        changeHandler.replaceHabitSchedule(
            habit,
            ChangeResult(versions.all),
            pauses,
            reminders,
            sortOrders,
            records,
            latestVersion.start
        )
    }

    /** Regenerates the records of every habit that is not deleted (the monthly database update). */
    fun updateHabitStats() {
        habitDataSource.repository.getCompositeHabits()
            .filter { !it.habit.deleted }
            .forEach { recalculate(it) }
    }

    /**
     * Closes the latest version first and rebuilds sort orders from that version as re-read from
     * the repository. Records are then regenerated from the closed version's start, and nothing is
     * cleared unless the habit, its latest version and its reminders are all present.
     */
    fun clearHabitRecords(habitId: ValidId) {
        val compositeHabitOpt = habitDataSource.getCompositeHabit(habitId)
        val habitOpt = compositeHabitOpt.map { it.habit }
        val latestVersionOpt = compositeHabitOpt.flatMap { it.getLatestVersion() }
        // closeVersion is a side effect that runs as soon as both the habit and the latest version
        // exist, before any records are rebuilt.
        val closedVersionOpt = habitOpt.flatMap { habit -> latestVersionOpt.map { version ->
            changeHandler.closeVersion(habit, version)
        } }
        val remindersOpt = compositeHabitOpt.map { it.reminders }

        val sortOrders: List<SortOrderEntity> = closedVersionOpt
            .flatMap { version -> habitDataSource.repository.getHabitVersion(version.id).toOption() }
            .fold({ mutableListOf() }, { sortOrder.buildSortOrders(it) })

        habitOpt.onSome { habit -> closedVersionOpt.onSome { version -> remindersOpt.onSome { reminders ->
            val records = buildRecords(habit, LocalDateTimeRange(version.start, endOfNextWeek()))
            changeHandler.clearRecords(habit, version, reminders, records, sortOrders)
        } } }
    }

    /**
     * Produces the full record list for the range by scheduling, grouping, counting and then
     * resolving each record's status. When loadExisting is false, no saved records are read and
     * recordOpt is ignored.
     */
    fun computeRecords(
        habit: HabitEntity,
        versions: NonEmptyList<HabitVersionEntity>,
        pauses: List<HabitPauseEntity>,
        dateRange: LocalDateTimeRange,
        recordOpt: Option<HabitRecordEntity> = None,
        statusOpt: Option<Status> = None,
        progressDelta: Int = 0,
        loadExisting: Boolean = true
    ): List<HabitRecordEntity> {
        // A pending change to one record is applied in place to its saved copy, matched by id,
        // before scheduling, so the schedulers and stats see the updated values.
        val existingRecords: SortedSet<HabitRecordEntity> = if (loadExisting) {
            val savedRecords = statsCounter.recordDao.getRecordsSince(habit.id, dateRange.start)
            val updatedRecordOpt = recordOpt.flatMap { updated ->
                savedRecords.firstOrNone { it.id == updated.id }
            }

            updatedRecordOpt.fold({}, { record ->
                val status = statusOpt.getOrElse { Status.TODO }
                val versionOpt = habitDataSource.repository.getHabitVersion(record.versionId).toOption()
                val isCountable = versionOpt.map { it.withGoal }.getOrElse { false }
                val previousProgress = record.progress
                val goal = versionOpt.map { it.goal }.getOrElse { 0 }

                var progress = record.progress
                // A skip leaves progress untouched. Otherwise, with progress 3 and goal 5, a delta
                // of +4 gives 5 (clamped), a delta of -1 gives 2, and a delta of 0 gives 0.
                if (status != Status.SKIPPED) {
                    // A zero delta resets the progress
                    progress = if (progressDelta == 0) 0 else (progress + progressDelta).coerceIn(0, goal)
                }
                record.progress = progress
                record.status = StatusResolver.resolveStatus(record.progress, record.status, status, isCountable, goal)
                // This is the actual gain only for positive deltas: 3 to 5 with a delta of +4
                // stores 2. Every other case stores -1.
                record.lastChange = if (progressDelta > 0) max(0, record.progress - previousProgress) else -1
            })

            savedRecords.toSortedSet(HabitRecordEntity.DEFAULT_COMPARATOR)
        } else {
            sortedSetOf()
        }

        val startMillis = System.currentTimeMillis()
        val currentVersion = versions.head
        // The head version is scheduled first, and its result is the mutable list that collects
        // every version's records.
        val scheduled = habitRecordScheduler.scheduleRecords(currentVersion, existingRecords, dateRange)
        // Each other version is scheduled against the saved records plus everything scheduled so
        // far, including earlier versions in this loop, because the merged set is rebuilt on every
        // pass.
        versions.all.filter { it.id != currentVersion.id }.forEach { historicVersion ->
            val mergedRecords = existingRecords + scheduled
            val versionRecords = habitRecordScheduler.scheduleRecords(
                historicVersion,
                mergedRecords.toSortedSet(HabitRecordEntity.DEFAULT_COMPARATOR),
                dateRange
            )
            scheduled.addAll(versionRecords)
        }

        val streakCounter = habitRecordScheduler.habitCalendar
        val today = LocalDate.now()

        // Records inside a pause are left out of the daily stats
        val unpausedRecords = scheduled.filter { record ->
            pauses.firstOrNone { pause ->
                record.dateTime >= pause.start && record.dateTime <= pause.endInclusive
            } is None
        }
        // The stats here use the statuses records carry before the final status pass below.
        val recordsByDate = unpausedRecords.groupBy { it.dateTime.toLocalDate() }

        val statsByDate = recordsByDate.mapValues { (date, dayRecords) ->
            val activeRecords = dayRecords.filter { it.status != Status.PAUSE }
            DailyStats().apply {
                dateTime = date.endOfDay()
                totalCount = activeRecords.size
                doneCount = if (totalCount > 0) activeRecords.count { it.status == Status.DONE } else 0
                skippedCount = if (totalCount > 0) activeRecords.count { it.status == Status.SKIPPED } else 0
            }
        }

        // For each date, the stats counted include all days up to today that are on or before it,
        // plus future days strictly before it. For today plus two days, that means every past day,
        // today, and tomorrow.
        val streaksByDate = recordsByDate.mapValues { (date, _) ->
            val pastStats = statsByDate
                .filter { (day, _) -> if (day > today) day < date else day <= date }
                .map { it.value }
            // Today is left out of the streak when it has no stats or nothing on it is actioned
            // yet.
            val skipToday = statsByDate.getOrNone(today).fold({ true }, { !it.isActioned() })
            streakCounter.filterRelevant(pastStats, skipToday, today).size
        }

        val hasActionedRecords = scheduled.any { it.status.isActioned }
        val currentDate = LocalDate.now()

        // A record inside a pause becomes PAUSE. Any other record takes status, streak, missed,
        // actioned and required from the calculator for its own version, and a record whose
        // version is not in the list is left as it is.
        for (record in scheduled) {
            val pauseOpt = pauses.firstOrNone { pause ->
                record.dateTime >= pause.start && record.dateTime <= pause.endInclusive
            }

            when (pauseOpt) {
                is None -> versions.all
                    .firstOrNone { it.id == record.versionId }
                    .map { version ->
                        HabitStatusCalculator(
                            record,
                            scheduled,
                            hasActionedRecords,
                            LinkedHashMap(streaksByDate),
                            currentDate
                        )(version)
                    }
                    .fold({}, { result ->
                        record.status = result.status
                        record.streak = result.streak
                        record.missed = result.missed
                        record.actioned = result.actioned
                        record.required = result.required
                    })
                is Some -> record.status = Status.PAUSE
            }
        }

        // The timing log gives the average time per record in microseconds.
        val elapsed = System.currentTimeMillis() - startMillis
        val count = scheduled.size.toLong()
        Timber.d("Total time: ${elapsed}ms; Count: $count; Average: ${(elapsed.toFloat() / count * 1000).toLong()}micros")
        return scheduled.toList()
    }

    /**
     * Pausing opens a new pause with no end from the next day start chosen by the marker. Resuming
     * only closes open pauses. In both cases the habit is then fully recalculated with the
     * resulting list.
     */
    fun updatePauses(compositeHabit: CompositeHabit, shouldPause: Boolean) {
        val updatedPauses: List<HabitPauseEntity> = if (shouldPause) {
            val habit = compositeHabit.habit
            val prevPauses = compositeHabit.pauses
            val recordCount = pauseCloser.pauseStore.countActionedDays(habit.id, LocalDate.now())
            val newPauseStart = pauseCloser.marker.nextDayStart(habit, recordCount, LocalDateTime.now())
            pauseCloser.closeOpenPauses(prevPauses)

            // The set orders pauses by start and treats pauses with the same start as one element,
            // so only one pause per start instant survives.
            val sortedPauses = prevPauses.toSortedSet(compareBy<HabitPauseEntity> { it.start })
            // Pauses starting after the new pause are dropped, and those starting at or before it
            // are kept.
            sortedPauses.removeAll { pause -> pause.start > newPauseStart }

            // A pause already starting on the same day keeps its id and is rewritten with the new
            // start and an end at the last day representable. Otherwise a fresh id is generated.
            val pauseEntity = sortedPauses.firstOrNone { it.start.isSameDay(newPauseStart) }.fold(
                {
                    HabitPauseEntity(
                        newValidId(pauseCloser.dateProvider),
                        habit.id,
                        newPauseStart,
                        LocalDate.MAX.endOfDay()
                    )
                },
                { existingPause ->
                    HabitPauseEntity(existingPause.id, habit.id, newPauseStart, LocalDate.MAX.endOfDay())
                }
            )

            // add() keeps an equal element that is already in the set, so remove it first,
            // together with any pause that shares its id
            sortedPauses.remove(pauseEntity)
            sortedPauses.removeAll { it.id == pauseEntity.id }
            sortedPauses.add(pauseEntity)
            sortedPauses.toList()
        } else {
            val pauses = compositeHabit.pauses
            pauseCloser.closeOpenPauses(pauses)
            pauses
        }

        recalculate(
            CompositeHabit(
                compositeHabit.habit,
                compositeHabit.versions,
                updatedPauses.toMutableList(),
                compositeHabit.reminders,
                compositeHabit.sortOrders
            )
        )
    }

    /**
     * Does nothing when the habit is missing or deleted.
     */
    fun refreshRecords(habitId: ValidId, needToPause: Boolean) {
        val compositeHabit = habitDataSource.getCompositeHabit(habitId)
            .filter { !it.habit.deleted }
            .getOrNull() ?: return
        updatePauses(compositeHabit, needToPause)
    }

    /** Saves an edited or new habit: its habit, versions, pauses, reminders, sort orders and records. */
    fun save(compositeHabit: CompositeHabit) = recalculate(compositeHabit)

    /**
     * Same as refreshRecords.
     */
    fun updatePausesById(habitId: ValidId, shouldPause: Boolean) = refreshRecords(habitId, shouldPause)

    /**
     * Only closes open pauses and recalculates, never opening a new one.
     */
    fun resume(habitId: ValidId) = refreshRecords(habitId, false)

    fun updateRecordStatus(recordId: ValidId, newStatus: Option<Status>, progressDelta: Int) {
        val startTime = StartDateProvider.fiveYearsAgo()
        val recordOpt = statsCounter.recordDao.getRecord(recordId).toOption()
        val compositeHabitOpt = recordOpt.flatMap { record -> habitDataSource.getCompositeHabit(record.habitId) }
        compositeHabitOpt.onSome { compositeHabit ->
            val habit = compositeHabit.habit
            val start = (maxOf(habit.createdAt, startTime) as LocalDateTime).startOfDay()
            val records = buildRecords(
                habit,
                LocalDateTimeRange(start, endOfNextWeek()),
                recordOpt,
                newStatus,
                progressDelta
            )
            // Only the records are replaced from the range start, with no version change.
            changeHandler.replaceHabitRecord(habit, None, records, start)
        }
    }

    companion object {
        @JvmStatic
        fun endOfNextWeek(): LocalDateTime {
            // Goes one month ahead and then to the seventh, or last, day of that locale's week at
            // end of day. With Monday-first weeks this lands on the Sunday of the week one month
            // from now.
            val inAMonth = LocalDateTime.now().plusMonths(1L)
            val dayOfWeek = WeekFields.of(Locale.getDefault()).dayOfWeek()
            return inAMonth.with(dayOfWeek, 7L).atEndOfDay()
        }
    }
}
