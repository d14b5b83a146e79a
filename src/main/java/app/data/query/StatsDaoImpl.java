/*
 * Reads statistics. Each method passes a query function either to DBUtil.performBlocking, for a
 * one-off read on a read-only connection outside a transaction, or to FlowUtil.createFlow, for a
 * stream that reruns when a named view is invalidated. The flows are created with the transaction
 * flag false, and every flow except observeGlobalStats watches statsView.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.DailyGlobalStats;
import com.brivirel.productive.data.model.DailyHabitStats;
import com.brivirel.productive.data.model.GlobalStats;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ReminderStatsView;
import kotlinx.coroutines.flow.Flow;
import androidx.room.coroutines.FlowUtil;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class StatsDaoImpl extends StatsDao {
    public final TypeConverters converters = new TypeConverters();
    public final DefaultDatabase_Impl database;

    public StatsDaoImpl(DefaultDatabase_Impl database) {
        super();
        this.database = database;
    }

    @Override
    public final List<DailyGlobalStats> getDailyGlobalStats(LocalDateTime startDayInclusive) {
        // Uses the same query function and kind as observeDailyGlobalStats, so the one-off read
        // and the flow return the same rows for a given start day.
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new StatsQueryFunction(this, startDayInclusive, 0));
    }

    @Override
    public final Flow observeDailyGlobalStats(LocalDateTime date) {
        // Re-emits on any invalidation of statsView; the false flag keeps each query outside a
        // transaction.
        return FlowUtil.createFlow(this.database, false, new String[]{"statsView"}, new StatsQueryFunction(this, date, 0));
    }

    @Override
    public final Flow observeGlobalStatsRange(LocalDateTime startInclusive, LocalDateTime endInclusive) {
        return FlowUtil.createFlow(this.database, false, new String[]{"statsView"}, new DailyGlobalStatsRangeQuery(this, startInclusive, endInclusive));
    }

    @Override
    public final List<DailyHabitStats> getDailyHabitStats(ValidId habitId, LocalDateTime day) {
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new HabitDailyStatsUntilQuery(this, habitId, day));
    }

    @Override
    public final List<DailyHabitStats> getDailyHabitStatsRange(ValidId habitId, LocalDateTime startInclusive, LocalDateTime endInclusive) {
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new HabitStatsRangeQuery(this, habitId, startInclusive, endInclusive));
    }

    @Override
    public final Flow observeDailyHabitStats(ValidId habitId, LocalDateTime date) {
        return FlowUtil.createFlow(this.database, false, new String[]{"statsView"}, new DailyStatsFunction(this, habitId, date));
    }

    @Override
    public final Flow observeDailyHabitStatsRange(ValidId habitId, LocalDateTime from, LocalDateTime to) {
        return FlowUtil.createFlow(this.database, false, new String[]{"statsView"}, new HabitDailyStatsRangeQuery(this, habitId, from, to));
    }

    @Override
    public final GlobalStats getGlobalStats(LocalDateTime startDayInclusive) {
        return (GlobalStats) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new RoomQueryFunction(3, this, startDayInclusive));
    }

    @Override
    public final Flow observeGlobalStats(LocalDateTime date) {
        // This flow watches dailyStatsView instead of statsView, so it re-emits only when that
        // name is invalidated.
        return FlowUtil.createFlow(this.database, false, new String[]{"dailyStatsView"}, new ChallengeStatsQuery(this, date, 1));
    }

    @Override
    public final ReminderStatsView getReminderStats(LocalDateTime from, LocalDateTime to) {
        return (ReminderStatsView) androidx.room.util.DBUtil.performBlocking(this.database, true, false, new ReminderStatsQuery(this, from, to));
    }
}
