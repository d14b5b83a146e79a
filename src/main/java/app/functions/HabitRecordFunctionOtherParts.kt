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

/**
 * Split from HabitRecordFunction: kind 0 (HabitActionsWorker's record lookup), lines kept as they were.
 * Left out of the build until the reminders part and the repository layer come in.
 */
class HabitRecordFunctionOtherParts(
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

        else -> null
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
}
