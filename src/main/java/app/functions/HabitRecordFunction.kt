package app.functions

import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.reminders.habit.HabitActionsWorker
import app.db.schema.TypeConverters
import dates.DateRanges
import db.SupportDatabase
import options.OptionSupport
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import outcome.None
import outcome.Some
import repository.HabitRecordRepository

class HabitRecordFunction(
    private val receiver: Any,
    private val value: Comparable<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> updateRecord(
            habitId = input as ValidId,
            timeOfDay = value as TimeOfDay,
            worker = receiver as HabitActionsWorker,
        )

        // Here value carries the id and input the database, unlike kind 0, where input is the id.
        1 -> incrementCount(id = value as ValidId, db = input as SupportDatabase)
        else -> markDeleted(id = value as ValidId, db = input as SupportDatabase)
    }

    // Returns today's record for the given time of day, creating one when none exists yet.
    private fun updateRecord(habitId: ValidId, timeOfDay: TimeOfDay, worker: HabitActionsWorker): Any? {
        // Reading value initializes the lazy repository if nothing has yet.
        val repository = (worker.repositoryLazy as Lazy<*>).value as HabitRecordRepository
        val range = DateRanges.ofDay(LocalDate.now())
        val dao = repository.habitRecordDao
        // Only records in today's range are searched; if several share the time of day, the first
        // one is used.
        val existing = dao.getRecords(habitId, range.start, range.end)
            .firstOrNull { it.timeOfDay == timeOfDay }
        val record = when (val option = OptionSupport.fromNullable(existing)) {
            is None -> dao.createRecord(habitId, LocalDateTime.now())
            is Some<*> -> option.value
            else -> throw NoWhenBranchMatchedException()
        }
        // The record is wrapped as an Option again, so a null from createRecord becomes None.
        return OptionSupport.fromNullable(record)
    }

    private fun incrementCount(id: NonNullId, db: SupportDatabase): Any? {
        val statement = db.prepare("UPDATE challengeStats SET startedCount = startedCount + 1 WHERE presetId = ?")
        try {
            statement.bindLong(1, id.v)
            statement.step()
        } finally {
            statement.close()
        }
        // Returns null whether or not any row matched the preset id.
        return null
    }

    private fun markDeleted(id: ValidId, db: SupportDatabase): Any? {
        val statement = db.prepare("UPDATE habits SET deleted = 1 WHERE id = ?")
        try {
            statement.bindLong(1, TypeConverters.fromValidId(id))
            statement.step()
        } finally {
            statement.close()
        }
        return null
    }
}
