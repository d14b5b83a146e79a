package app.data.challenge

import app.data.query.HabitRecordDao
import app.data.query.HabitRecordDao2
import app.data.query.StatsDao
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.hasActioned
import com.brivirel.productive.data.model.hasInProgress
import app.habits.dates.endOfDay
import app.habits.dates.startOfDay
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Counts the daily habit stats of the given day that are actioned or in progress.
 */
class HabitStatsCounter(
    val recordDao: HabitRecordDao2,
    val statsDao: StatsDao,
    private val challengeDao: HabitRecordDao,
) {
    /**
     * Counts the stats between the start and end of the given day that are actioned or in
     * progress.
     */
    fun countActionedDays(habitId: ValidId, date: LocalDate): Int {
        val startDate = date.startOfDay()
        val endDate = date.endOfDay()
        val stats = statsDao.getDailyHabitStatsRange(
            habitId,
            startDate,
            endDate,
        )

        if (stats.isEmpty()) return 0

        // An item with both flags set still adds only one, so the result never exceeds the number
        // of stats.
        return stats.fold(0) { counter: Int, item ->
            if (item.hasActioned || item.hasInProgress) {
                counter.plus(1)
            } else {
                counter
            }
        }
    }

    /** The habit's records up to [upTo], by date; written from the suggestions' calls. */
    fun habitRecords(habitId: ValidId, upTo: LocalDateTime) = challengeDao.findHabitRecordsUpTo(habitId, upTo)
}
