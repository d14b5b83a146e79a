/*
 * Loads daily statistics summed over all habits for an inclusive date-time range. The Function1
 * invoke receives the SQLiteConnection, binds both bounds as epoch seconds, and builds one
 * DailyGlobalStats per distinct dateTime in ascending order. The statement is closed in a finally
 * block, and an empty list is returned when no rows fall in the range.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.db.schema.TypeConverters;

import com.brivirel.productive.data.model.DailyGlobalStats;
import com.brivirel.productive.data.model.DailyStats;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDateTime;

/**
 * Captures the range bounds at construction; each invoke runs the query again against the
 * connection it is given.
 */
public final class DailyGlobalStatsRangeQuery implements Function1 {
   public final StatsDaoImpl $this;
   public final LocalDateTime $startTime;
   public final LocalDateTime $endTime;

   public DailyGlobalStatsRangeQuery(StatsDaoImpl dao, LocalDateTime startTime, LocalDateTime endTime) {
      this.$this = dao;
      this.$startTime = startTime;
      this.$endTime = endTime;
   }

   @Override
   public final Object invoke(Object arg) {
      LocalDateTime startTime = this.$startTime;
      LocalDateTime endTime = this.$endTime;
      SQLiteConnection connection = (SQLiteConnection) arg;
      // Because rows are grouped by s.dateTime, MIN(s.dateTime) within a group equals that group's
      // dateTime, so both selected columns carry the same value.
      SQLiteStatement statement = connection.prepare("SELECT MIN(s.dateTime) as startDayTime, dateTime, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM statsView s WHERE s.dateTime BETWEEN ? AND ? GROUP BY s.dateTime ORDER BY s.dateTime");
      ArrayList list;
      try {
         // Bounds go through the same epoch-second conversion as the stored column; BETWEEN keeps
         // rows equal to either bound.
         statement.bindLong(1, TypeConverters.localDateTimeToEpochSecond(startTime));
         statement.bindLong(2, TypeConverters.localDateTimeToEpochSecond(endTime));
         list = new ArrayList<>();
         while (statement.step()) {
            // The summed counts are narrowed to int, so a sum beyond the int range wraps.
            LocalDateTime startDayTime = TypeConverters.epochSecondToLocalDateTime(statement.getLong(0));
            DailyStats stats = new DailyGlobalStats(startDayTime);
            // DateTime is set separately from the constructor value, though both come from the
            // same grouped timestamp.
            stats.setDateTime(TypeConverters.epochSecondToLocalDateTime(statement.getLong(1)));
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
      // The list is in ascending dateTime order because of the ORDER BY clause.
      return list;
   }
}
