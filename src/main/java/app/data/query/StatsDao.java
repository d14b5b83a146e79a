/*
 * Declares statistics queries keyed by a LocalDateTime cut-off or range. They cover global totals,
 * per-day global stats, per-habit daily stats and reminder stats. Each get method returns one
 * snapshot, and each observe method returns a Flow.
 */
package app.data.query;

import com.brivirel.productive.data.model.DailyGlobalStats;
import com.brivirel.productive.data.model.DailyHabitStats;
import com.brivirel.productive.data.model.GlobalStats;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ReminderStatsView;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import org.threeten.bp.LocalDateTime;

public abstract class StatsDao {
    public abstract GlobalStats getGlobalStats(LocalDateTime dateTime);

    public abstract List<DailyGlobalStats> getDailyGlobalStats(LocalDateTime dateTime);

    public abstract Flow observeGlobalStats(LocalDateTime dateTime);

    public abstract Flow observeGlobalStatsRange(LocalDateTime startDayTime, LocalDateTime endDayTime);

    public abstract ReminderStatsView getReminderStats(LocalDateTime startDate, LocalDateTime endDate);

    /**
     * DailyStatsFunction's habit branch builds this result: one entry per day, up to and including
     * dayTime, for the given habit.
     */
    public abstract List<DailyHabitStats> getDailyHabitStats(ValidId habitId, LocalDateTime dayTime);

    /**
     * HabitStatsRangeQuery answers this with BETWEEN, so both startDayTime and endDayTime are
     * included.
     */
    public abstract List<DailyHabitStats> getDailyHabitStatsRange(ValidId habitId, LocalDateTime startDayTime, LocalDateTime endDayTime);

    public abstract Flow observeDailyGlobalStats(LocalDateTime dayTime);

    public abstract Flow observeDailyHabitStats(ValidId habitId, LocalDateTime dayTime);

    public abstract Flow observeDailyHabitStatsRange(ValidId habitId, LocalDateTime startDayTime, LocalDateTime endDayTime);
}
