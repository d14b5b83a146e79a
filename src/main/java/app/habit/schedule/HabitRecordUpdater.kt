/*
 * Rebuilds a habit's records over a date range and saves them together with the record to target
 * next. It is invoked with a habit and record pair and returns Unit.
 */
package app.habit.schedule

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.Tuple2
import arrow.core.toOption
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.isActioned
import app.habits.dates.LegacyHelpers
import app.habits.dates.DateRange
import org.threeten.bp.LocalDateTime

class HabitRecordUpdater(
    val startDate: LocalDateTime,
    val recordService: HabitStatsUpdater,
    val beforeStatus: Option<*>,
    val afterStatus: Option<*>,
    val index: Int,
    val recordId: ValidId
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val (habit, record) = input as Tuple2<HabitEntity, HabitRecordEntity>

        // The range starts at the beginning of the later of the habit's creation and startDate, so
        // no record is built before the habit existed.
        val start = LegacyHelpers.startOfDay(maxOf(habit.createdAt, startDate) as LocalDateTime)
        val end = recordService.endOfNextWeek()
        val range = DateRange(start, end)

        val unparsedSequence = recordService.buildRecords(
            habit,
            range,
            beforeStatus,
            afterStatus,
            index
        )
        // The target is the input record's id if the rebuilt records lack recordId, that record's
        // id if it is found and not actioned, and None if it is found and already actioned.
        val newTarget = when (val found = unparsedSequence.firstOrNull { it.id == recordId }.toOption()) {
            is None -> record.id.toOption()
            is Some -> {
                val (updatedRecord) = found
                if (!updatedRecord.status.isActioned()) updatedRecord.id.toOption() else None
            }
        }

        // The rebuilt records are collected into a list and saved along with the range start.
        recordService.habitSaver.save(habit, newTarget, unparsedSequence.toList(), range.start)

        return Unit
    }
}
