/*
 * Keeps a habit's settings versions in order when its settings change. updateVersions closes
 * open-ended versions at the previous day boundary and drops versions that start after the next
 * boundary. It then writes one version with the new settings, open to the last day of
 * LocalDate.MAX. extendLatestVersion sends the latest version's own settings through the same
 * path. Versions sit in a set keyed by id, and a dry run returns only the version that would be
 * written.
 */
package app.habit.schedule

import app.data.challenge.HabitStatsCounter
import app.habits.dates.isSameDay
import app.habits.dates.isWithinToday
import app.ids.IdFactory
import logging.AppLogger
import app.util.IdSequence
import app.data.habit.ChangeResult
import app.habits.dates.toEndDateTime
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption as optionalOf
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.TreeSet

/**
 * Rebuilds a habit's version timeline so new settings take effect from a day boundary.
 */
class HabitVersionScheduler(
    private val statsCounter: HabitStatsCounter,
    private val idSequence: IdSequence,
    private val dayBounds: HabitDayBounds
) {

    /**
     * Returns the full updated version list ordered by id, or on a dry run just the candidate
     * version; prevVersions supplies the current timeline.
     */
    fun updateVersions(
        habit: HabitEntity,
        repeat: Repeat,
        repeatMask: BitMask,
        timeOfDayMask: BitMask,
        oneTimeDate: LocalDate,
        withGoal: Boolean,
        unitOfMeasurement: UnitOfMeasurement,
        goal: Int,
        withFiniteGoal: Boolean,
        finiteType: FiniteGoalType,
        finiteGoal: Long,
        isEnabled: Boolean,
        prevVersions: ChangeResult<HabitVersionEntity>,
        dryRun: Boolean
    ): ChangeResult<HabitVersionEntity> {
        val habitId = habit.id

        val actionedDays = statsCounter.countActionedDays(habitId, LocalDate.now())
        val now = LocalDateTime.now()
        // Both boundaries come from dayBounds, given the habit, its count of actioned days up to
        // today and the current time. previousDayStart becomes the end of every version closed
        // below.
        val previousDayStart = dayBounds.previousDayStart(habit, actionedDays, now)

        val nextDayStart = if (dryRun) {
            // version should start now
            LocalDateTime.now()
        } else {
            dayBounds.nextDayStart(habit, actionedDays, LocalDateTime.now())
        }

        // Because the set is ordered by id, versions with the same id collapse to one entry
        // whatever their dates.
        val versions = TreeSet<HabitVersionEntity>(VersionIdComparator()).apply {
            addAll(prevVersions.items)
        }
        // The open-ended versions closed just below are the same objects as in prevVersions, so
        // their new end dates are visible to the caller too; a dry run leaves them open.
        versions.forEach {
            AppLogger.log("Current version ${it.id} : start=${it.start} endInclusive=${it.endInclusive}")
        }

        // close the versions that are still open-ended
        versions
            .filter { !dryRun && it.endInclusive.isSameDay(LocalDate.MAX) }
            .onEach { version ->
                version.endInclusive = previousDayStart
            }

        // remove all versions that start after new version
        val iterator = versions.iterator()
        while (iterator.hasNext()) {
            val version = iterator.next()
            // The comparison is strict, so a version starting exactly at nextDayStart is kept and
            // can be matched below as the version to overwrite.
            if (version.start > nextDayStart) {
                // filter out
                iterator.remove()
            }
        }

        // existing version on the new version's day, if any
        val updateVersion = when (val existing = versions
            .firstOrNull { it.start.isWithinToday(nextDayStart) }
            .optionalOf()) {
            is None -> HabitVersionEntity(
                // new version to create
                id = IdFactory.create(idSequence),
                habitId = habit.id,
                repeat = repeat,
                repeatMask = repeatMask,
                timeOfDayMask = timeOfDayMask,
                oneTimeDate = oneTimeDate,
                start = nextDayStart,
                endInclusive = LocalDate.MAX.toEndDateTime(),
                withGoal = withGoal,
                unitOfMeasurement = unitOfMeasurement,
                goal = goal,
                withFiniteGoal = withFiniteGoal,
                finiteType = finiteType,
                finiteGoal = finiteGoal,
                isLocked = isEnabled
            )
            is Some -> HabitVersionEntity(
                // existing version to update
                id = existing.value.id,
                habitId = habit.id,
                repeat = repeat,
                repeatMask = repeatMask,
                timeOfDayMask = timeOfDayMask,
                oneTimeDate = oneTimeDate,
                start = nextDayStart,
                endInclusive = LocalDate.MAX.toEndDateTime(),
                withGoal = withGoal,
                unitOfMeasurement = unitOfMeasurement,
                goal = goal,
                withFiniteGoal = withFiniteGoal,
                finiteType = finiteType,
                finiteGoal = finiteGoal,
                isLocked = isEnabled
            )
        }

        // A dry run stops here, before any change to the versions.
        if (dryRun) {
            return ChangeResult(updateVersion, emptyList())
        }

        // The candidate keeps the id of any version starting within nextDayStart's day. Removing
        // by id drops that version, and the add puts the candidate in its place. Without the
        // remove, TreeSet.add would keep the old element and ignore the new one.
        versions.remove(updateVersion)
        versions.add(updateVersion)

        versions.forEach {
            AppLogger.log("Updated version ${it.id} : start=${it.start} endInclusive=${it.endInclusive}")
        }

        // Every remaining version is returned in ascending id order, including the closed ones
        // whose end dates were set above.
        return ChangeResult(versions.toList())
    }

    fun extendLatestVersion(
        habit: HabitEntity,
        prevVersions: ChangeResult<HabitVersionEntity>,
        dryRun: Boolean,
        isEnabled: Boolean
    ): ChangeResult<HabitVersionEntity> {
        // The latest version is the one ending last. If none is found, prevVersions is returned
        // unchanged.
        val latestVersion = when (val latest = prevVersions.items.maxBy { it.endInclusive }.optionalOf()) {
            is None -> return prevVersions
            is Some -> latest.value
        }

        // The settings passed back in are the latest version's own, so the net change is the new
        // start boundary and the isEnabled value, which is stored as isLocked.
        return updateVersions(
            habit,
            latestVersion.repeat,
            latestVersion.repeatMask,
            latestVersion.timeOfDayMask,
            latestVersion.oneTimeDate,
            latestVersion.withGoal,
            latestVersion.unitOfMeasurement,
            latestVersion.goal,
            latestVersion.withFiniteGoal,
            latestVersion.finiteType,
            latestVersion.finiteGoal,
            isEnabled,
            prevVersions,
            dryRun
        )
    }

    /**
     * Compares only id.v, so the set uses it as a version's identity.
     */
    private class VersionIdComparator : Comparator<HabitVersionEntity> {
        override fun compare(t1: HabitVersionEntity, t2: HabitVersionEntity): Int {
            return t1.id.v.compareTo(t2.id.v)
        }
    }

}
