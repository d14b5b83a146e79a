/*
 * Loads one habit's statistics summed per dateTime within an inclusive date-time range. The
 * Function1 invoke receives the SQLiteConnection, binds the habit id and both bounds as epoch
 * seconds, and turns each grouped row into a DailyHabitStats. The statement is closed in a finally
 * block, and an empty list results when the habit has no rows in the range.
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

/**
 * Captures the habit and range at construction so each invoke repeats the same query on the
 * connection passed in.
 */
public final class HabitDailyStatsRangeQuery implements Function1 {
   public final StatsDaoImpl $this;
   public final ValidId $habitId;
   public final LocalDateTime $startTime;
   public final LocalDateTime $endTime;

   public HabitDailyStatsRangeQuery(StatsDaoImpl dao, ValidId habitId, LocalDateTime startTime, LocalDateTime endTime) {
      this.$this = dao;
      this.$habitId = habitId;
      this.$startTime = startTime;
      this.$endTime = endTime;
   }

   @Override
   public final Object invoke(Object arg) {
      ValidId habitId = this.$habitId;
      LocalDateTime startTime = this.$startTime;
      LocalDateTime endTime = this.$endTime;
      SQLiteConnection connection = (SQLiteConnection) arg;
      // The query has no ORDER BY, so the list follows whatever order SQLite yields for the
      // groups; callers that need chronological order must sort.
      SQLiteStatement statement = connection.prepare("SELECT habitId, dateTime, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM statsView s WHERE s.habitId = ? AND s.dateTime BETWEEN ? AND ? GROUP BY s.dateTime");
      ArrayList list;
      try {
         // Placeholders are filled in order: the habit id first, then the start and end of the
         // range.
         statement.bindLong(1, TypeConverters.validIdToLong(habitId));
         statement.bindLong(2, TypeConverters.localDateTimeToEpochSecond(startTime));
         statement.bindLong(3, TypeConverters.localDateTimeToEpochSecond(endTime));
         list = new ArrayList<>();
         while (statement.step()) {
            // The WHERE clause fixes habitId, so every row carries the requested id even though it
            // is selected outside the GROUP BY.
            ValidId id = new ValidId(statement.getLong(0));
            DailyStats stats = new DailyHabitStats(id);
            stats.setDateTime(TypeConverters.epochSecondToLocalDateTime(statement.getLong(1)));
            // Sums are cast to int, so a total above the int range wraps.
            stats.setTotalCount((int) statement.getLong(2));
            stats.setDoneCount((int) statement.getLong(3));
            stats.setSkippedCount((int) statement.getLong(4));
            stats.setPausedCount((int) statement.getLong(5));
            stats.setInProgressCount((int) statement.getLong(6));
            list.add(stats);
         }
      } finally {
         statement.close();
      }
      return list;
   }
}
