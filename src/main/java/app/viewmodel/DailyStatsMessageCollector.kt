/*
 * Turns each emitted list of daily stats into one localized message that compares recent activity
 * with the week before, and sends it downstream. It uses today's entry to set a flag, which goes
 * with the list to the stats repository's filterRelevant to pick the current entries. It takes the
 * previous week's entries, from two weeks back to one week back, through filterByPeriod. It then
 * picks a string resource by comparing the counts and dates of the two sets.
 */
package app.viewmodel

import com.brivirel.productive.R
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.isActioned
import arrow.core.None
import arrow.core.Some
import arrow.core.firstOrNone
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate
import repository.filterByPeriod

class DailyStatsMessageCollector(
    private val downstream: FlowCollector<String>,
    private val viewModel: StatsViewModel2
) : FlowCollector<List<DailyStats>> {

  override suspend fun emit(value: List<DailyStats>) {
    val fullWeekStats = value
    val model = viewModel
    val today = LocalDate.now()
    val statsRepository = model.statsRepository
    // true when there are no stats for today or they are not actioned yet
    val actionedForToday =
        when (val todayStats = fullWeekStats.firstOrNone { it.dateTime.toLocalDate() == today }) {
          is None -> true
          is Some -> !todayStats.value.isActioned()
        }
    val relevantWeekStats = statsRepository.filterRelevant(fullWeekStats, actionedForToday, today)
    val relevantWeekStatsSize = relevantWeekStats.size

    val prevWeekStats =
        filterByPeriod(fullWeekStats, { it.minusWeeks(2) }, { it.minusWeeks(1) })
    val prevWeekStatsSize = prevWeekStats.size

    val weerStatsDays = relevantWeekStats.map { it.dateTime.toLocalDate() }
    val prevWeerStatsDays = prevWeekStats.map { it.dateTime.toLocalDate() }
    // True only when both date lists are non-empty and contain the same dates; duplicate dates do
    // not change the result because containsAll checks membership only.
    val allDaysInCurrentWeek = weerStatsDays.containsAll(prevWeerStatsDays) &&
            weerStatsDays.isNotEmpty() &&
            prevWeerStatsDays.containsAll(weerStatsDays) &&
            prevWeerStatsDays.isNotEmpty()
    // The +1 keeps the division defined when the previous week is empty; e.g. 6 current and 6
    // previous entries give 6/7 ≈ 0.857, and 1 − 0.857 ≈ 0.143 ≤ 0.15.
    val loadedWeekDifferenceFactor = relevantWeekStatsSize * 1.0f / (prevWeekStatsSize + 1.0f)
    // message comparing the activity of this week with the previous one
    val resId = when {
      // Order matters: an empty current set always wins, and the "more" and "little less" cases
      // apply only when the date sets differ, so matching sets fall through to "less active".
      relevantWeekStatsSize == 0 -> R.string.habit_set_goal_last_week_inactive
      !allDaysInCurrentWeek && relevantWeekStatsSize > prevWeekStatsSize ->
        R.string.habit_set_goal_last_week_more_active
      !allDaysInCurrentWeek && 1.0f - loadedWeekDifferenceFactor <= 0.15f ->
        R.string.habit_set_goal_last_week_little_less_active
      else -> R.string.habit_set_goal_last_week_less_active
    }

    downstream.emit(model.context.getString(resId))
  }

}
