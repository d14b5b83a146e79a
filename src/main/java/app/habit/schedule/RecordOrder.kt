package app.habit.schedule

import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.isActioned

/**
 * The order in which a period's records are kept when the period holds more than it needs:
 * actioned records first, then by date and time of day.
 */
class RecordOrder : Comparator<HabitRecordEntity> {
    private val order = compareByDescending<HabitRecordEntity> { it.status.isActioned }
        .then(HabitRecordEntity.DEFAULT_COMPARATOR)

    override fun compare(a: HabitRecordEntity, b: HabitRecordEntity): Int = order.compare(a, b)
}
