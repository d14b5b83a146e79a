/*
 * Maps each GlobalStats emission to one StatsModel holding average done per day, perfect days,
 * done count and a rounded completion percentage.
 */
package app.viewmodel

import com.brivirel.productive.data.model.GlobalStats
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.temporal.ChronoUnit
import app.viewmodel.StatsViewModel2.StatsModel

class GlobalStatsCollector(
        private val downstream: FlowCollector<StatsModel>,
        viewModel: StatsViewModel2
) : FlowCollector<GlobalStats> {

  override suspend fun emit(value: GlobalStats) {
    // A zero totalCount gives 0 instead of dividing; 7 done of 20 gives 35.0, rounded to 35.
    val completionRate = (if (value.totalCount > 0) {
      (value.doneCount * 100f) / value.totalCount
    } else {
      0f
    })

    // Both end days count, so equal start and end give 1.
    val daysCount =
            ChronoUnit.DAYS.between(value.startDayTime, value.endDayTime) + 1  // add full day
    val averagePerDay =
            if (daysCount > 0) value.doneCount.toFloat() / daysCount.toFloat() else 0f

    val yearStats = StatsModel(
            averagePerDay,
            value.perfectDays,
            value.doneCount,
            completionRate.roundToInt()
    )
    downstream.emit(yearStats)
  }

}
