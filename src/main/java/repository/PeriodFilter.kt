package repository

import com.brivirel.productive.data.model.DailyStats
import org.threeten.bp.LocalDate

/**
 * The stats of the days after [from] and up to [to], both counted back from today (written from
 * DailyStatsMessageCollector: `{ it.minusWeeks(2) }, { it.minusWeeks(1) }` is the week before
 * the last one).
 */
fun filterByPeriod(
    stats: List<DailyStats>,
    from: (LocalDate) -> LocalDate,
    to: (LocalDate) -> LocalDate
): List<DailyStats> {
    val today = LocalDate.now()
    val start = from(today)
    val end = to(today)
    return stats.filter { it.dateTime.toLocalDate() > start && it.dateTime.toLocalDate() <= end }
}
