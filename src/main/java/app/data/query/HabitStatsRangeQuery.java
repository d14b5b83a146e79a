/*
 * Loads one habit's per-day statistics between two dates on the SQLiteConnection passed to invoke.
 * The habit's statsView rows are summed per dateTime, and each group becomes one DailyHabitStats.
 * The list is empty when no day matches, and the statement is closed in finally.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.DailyHabitStats;
import com.brivirel.productive.data.model.DailyStats;
import com.brivirel.productive.data.model.ValidId;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import org.threeten.bp.LocalDateTime;

public final class HabitStatsRangeQuery implements Function1 {
    public final StatsDaoImpl dao;
    public final ValidId habitId;
    public final LocalDateTime startDayTime;
    public final LocalDateTime endDayTime;

    public HabitStatsRangeQuery(StatsDaoImpl dao, ValidId habitId, LocalDateTime startDayTime, LocalDateTime endDayTime) {
        this.dao = dao;
        this.habitId = habitId;
        this.startDayTime = startDayTime;
        this.endDayTime = endDayTime;
    }

    @Override
    public final Object invoke(Object o) {
        SQLiteConnection db = (SQLiteConnection) o;
        ArrayList list;
        // BETWEEN includes both ends, so a range whose start and end are the same day still
        // returns that day.
        SQLiteStatement stmt = db.prepare("SELECT habitId, dateTime, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM statsView s WHERE s.habitId = ? AND s.dateTime BETWEEN ? AND ? GROUP BY s.dateTime");

        try {
            stmt.bindLong(1, TypeConverters.validIdToLong(this.habitId));
            // Both bounds are bound as epoch seconds, the form in which dateTime is stored and
            // read back.
            stmt.bindLong(2, TypeConverters.localDateTimeToEpochSecond(this.startDayTime));
            stmt.bindLong(3, TypeConverters.localDateTimeToEpochSecond(this.endDayTime));
            list = new ArrayList<>();

            // Column 0 gives the habit id and column 1 the dateTime. Columns 2 to 6 are the sums
            // in SELECT order: total, done, skipped, paused and in progress.
            while (stmt.step()) {
                ValidId id = new ValidId(stmt.getLong(0));
                DailyStats stats = new DailyHabitStats(id);
                stats.setDateTime(TypeConverters.localDateTimeFromEpochSecond(stmt.getLong(1)));
                stats.setTotalCount((int) stmt.getLong(2));
                stats.setDoneCount((int) stmt.getLong(3));
                stats.setSkippedCount((int) stmt.getLong(4));
                stats.setPausedCount((int) stmt.getLong(5));
                stats.setInProgressCount((int) stmt.getLong(6));
                list.add(stats);
            }
        } finally {
            stmt.close();
        }

        return list;
    }
}
