/*
 * Counts the current run of actioned daily stats, reading the list from its last element backwards
 * and leaving out paused or skipped days, so they neither count nor end the run.
 */
package app.habit.schedule

import arrow.core.None
import arrow.core.Some
import arrow.core.firstOrNone
import app.habits.dates.isSameDay
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.data.model.isPaused
import org.threeten.bp.LocalDate

class DailyStatsCounter {

    /**
     * todayCreated is true when today has no entry or an unactioned one, so an unfinished today is
     * dropped instead of ending the run; e.g. actioned, actioned, then an unactioned today gives
     * 2.
     */
    fun countRemaining(dailyStats: List<DailyStats>, today: LocalDate?): Int {
        val todayStats = dailyStats.firstOrNone { it.dateTime.isSameDay(today) }
        val todayCreated = when (todayStats) {
            is None -> true
            is Some -> !todayStats.value.isActioned()
        }
        return filterRelevant(dailyStats, todayCreated, today).size
    }

    fun filterRelevant(dailyStats: List<DailyStats>, todayCreated: Boolean, today: LocalDate?): List<DailyStats> {
        return dailyStats
                .reversed()
                .filter { (!it.dateTime.isSameDay(today) || !todayCreated) && !it.isPaused() && it.skippedCount == 0 }
                .takeWhile { it.isActioned() }
    }
}
