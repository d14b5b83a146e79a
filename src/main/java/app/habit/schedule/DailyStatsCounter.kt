package app.habit.schedule

import app.collections.findOption
import app.habits.dates.isSameDay
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.data.model.isPaused
import org.threeten.bp.LocalDate

class DailyStatsCounter {

    fun countRemaining(dailyStats: List<DailyStats>, today: LocalDate?): Int {
        val todayStats = dailyStats.findOption(ResultDispatcher(today, 0))
        val todayCreated = when (todayStats) {
            is w3.m_2 -> true
            is w3.p_2 -> !(todayStats.a as DailyStats).isActioned
            else -> throw NoWhenBranchMatchedException()
        }
        // Counts the actioned run ending at the last element.
        return filterRelevant(dailyStats, todayCreated, today).size
    }

    fun filterRelevant(dailyStats: List<DailyStats>, todayCreated: Boolean, today: LocalDate?): List<DailyStats> {
        return dailyStats
                .reversed()
                .filter { (!it.dateTime.isSameDay(today) || !todayCreated) && !it.isPaused && it.skippedCount == 0 }
                .takeWhile { it.isActioned }
    }
}
