/*
 * Declares single-table clear and insert steps as abstract members, and builds habit-level
 * operations on them as open methods that call those steps in a fixed order. Where a method clears
 * a table for the habit before inserting, the inserted list becomes that habit's full set for the
 * table. Where it inserts without clearing, rows are added to whatever is stored. The open methods
 * only sequence calls and do no checks of their own, so every list is written as given.
 */
package app.data.query

import app.data.habit.ChangeResult
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity
import java.util.ArrayList
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

abstract class HabitChangeHandler {
    abstract fun upsertHabit(habit: HabitEntity)

    abstract fun clearVersions(id: ValidId)

    abstract fun insertVersions(versions: List<HabitVersionEntity>)

    abstract fun clearPauses(id: ValidId)

    abstract fun insertPauses(pauses: List<HabitPauseEntity>)

    abstract fun clearSortOrders(id: ValidId)

    abstract fun insertSortOrders(orders: List<SortOrderEntity>)

    /** Deletes the habit's open records (status 2 to 7) and keeps the done and skipped ones. */
    abstract fun clearReminders(id: ValidId)

    abstract fun insertReminders(reminders: List<HabitReminderEntity>)

    abstract fun insertHabit(habit: HabitEntity)

    abstract fun clearRecordsSince(time: LocalDateTime)

    abstract fun clearRecordsFrom(id: ValidId, from: LocalDateTime)

    abstract fun clearRecords(id: ValidId)

    abstract fun insertRecords(records: List<HabitRecordEntity>)

    abstract fun deleteRecord(id: ValidId)

    abstract fun clearHabitData(id: ValidId)

    open fun replaceHabit(
        habit: HabitEntity,
        versions: ChangeResult<HabitVersionEntity>,
        pauses: List<HabitPauseEntity>,
        sortOrders: List<SortOrderEntity>,
        records: List<HabitRecordEntity>,
        endInclusive: LocalDateTime
    ) {
        // The habit row goes in first through insertHabit. Versions, pauses and sort orders are
        // each cleared for habit.id before their new lists are inserted, so those lists replace
        // what was stored.
        insertHabit(habit)
        clearVersions(habit.id)
        insertVersions(versions.value)
        clearPauses(habit.id)
        insertPauses(pauses)
        clearSortOrders(habit.id)
        insertSortOrders(sortOrders)
        clearReminders(habit.id)
        insertRecords(records)
    }

    open fun replaceHabitRecord(
        habit: HabitEntity,
        deleteRecordId: Outcome<ValidId>,
        records: List<HabitRecordEntity>,
        start: LocalDateTime
    ) {
        // An id in Some removes that one record before the range clear. None goes straight to it.
        when (deleteRecordId) {
            is None -> Unit
            is Some -> deleteRecord(deleteRecordId.value)
        }
        // Only this habit's records from start on are removed and replaced by the given list.
        // Earlier records are kept.
        clearRecordsFrom(habit.id, start)
        insertRecords(records)
    }

    open fun replaceHabitSchedule(
        entity: HabitEntity,
        versions: ChangeResult<HabitVersionEntity>,
        pauses: List<HabitPauseEntity>,
        reminders: List<HabitReminderEntity>,
        sortOrders: List<SortOrderEntity>,
        records: List<HabitRecordEntity>,
        start: LocalDateTime
    ) {
        // Unlike replaceHabit, this writes the habit through upsertHabit. Reminders are inserted
        // without a prior clear, and records are cleared only from start onward before the new
        // ones go in.
        upsertHabit(entity)
        clearVersions(entity.id)
        insertVersions(versions.value)
        clearPauses(entity.id)
        insertPauses(pauses)
        insertReminders(reminders)
        clearSortOrders(entity.id)
        insertSortOrders(sortOrders)
        clearRecordsFrom(entity.id, start)
        insertRecords(records)
    }

    open fun insertHabitAndRecords(
        records: ArrayList<HabitRecordEntity>,
        cleanupFrom: LocalDateTime
    ) {
        // clearRecordsSince takes no habit id, so the rows it removes are chosen by time alone,
        // before the given records are added.
        clearRecordsSince(cleanupFrom)
        insertRecords(records)
    }

    /**
     * Collapses the habit's versions into one open-ended copy of the given version that starts
     * today, and returns it.
     */
    open fun closeVersion(habit: HabitEntity, version: HabitVersionEntity): HabitVersionEntity {
        // atStartOfDay moves the start to midnight of the current date, so a call at 15:30 gives
        // today at 00:00. All other fields are copied from version.
        val closed = version.copy(start = LocalDate.now().atStartOfDay())
        // Clearing first leaves the returned copy as the habit's only stored version.
        clearVersions(habit.id)
        insertVersions(listOf(closed))
        return closed
    }

    /**
     * Replaces all of the habit's records with the rebuilt ones, and its sort orders with the
     * given ones; the reminders are written again as they are.
     */
    open fun clearRecords(
        habit: HabitEntity,
        version: HabitVersionEntity,
        reminders: List<HabitReminderEntity>,
        records: List<HabitRecordEntity>,
        sortOrders: List<SortOrderEntity>
    ) {
        // This call resolves to the abstract clearRecords(ValidId), not back to this overload,
        // because its only argument is an id.
        clearRecords(habit.id)
        insertRecords(records)
        insertReminders(reminders)
        clearSortOrders(habit.id)
        insertSortOrders(sortOrders)
    }

    open fun deleteHabit(habitId: ValidId) {
        // clearHabitData runs first, then sort orders and reminders are cleared by the same id. No
        // inserts follow.
        clearHabitData(habitId)
        clearSortOrders(habitId)
        clearReminders(habitId)
    }

    /**
     * Differs from deleteHabit by clearing all of the habit's records instead of its open ones.
     */
    open fun resetHabit(habitId: ValidId) {
        clearHabitData(habitId)
        clearSortOrders(habitId)
        clearRecords(habitId)
    }
}
