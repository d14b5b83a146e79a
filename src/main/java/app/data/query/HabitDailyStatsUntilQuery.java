/*
 * Loads one habit's statistics summed per dateTime for every timestamp up to and including a
 * cutoff. The Function1 invoke receives the SQLiteConnection, binds the habit id and the cutoff as
 * epoch seconds, and maps each grouped row into a DailyHabitStats. There is no lower bound, so all
 * earlier history of the habit is included.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.db.schema.TypeConverters;

import com.brivirel.productive.data.model.DailyHabitStats;
import com.brivirel.productive.data.model.DailyStats;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.ValidId;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDateTime;

/**
 * Holds the habit and cutoff; each invoke reruns the query on the connection it receives.
 */
public final class HabitDailyStatsUntilQuery implements Function1 {
   public final StatsDaoImpl $this;
   public final ValidId $habitId;
   public final LocalDateTime $untilTime;

   public HabitDailyStatsUntilQuery(StatsDaoImpl dao, ValidId habitId, LocalDateTime untilTime) {
      this.$this = dao;
      this.$habitId = habitId;
      this.$untilTime = untilTime;
   }

   @Override
   public final Object invoke(Object arg) {
      // The ValidId is read through its NonNullId type, whose getV supplies the bound value.
      NonNullId habitId = this.$habitId;
      LocalDateTime untilTime = this.$untilTime;
      SQLiteConnection connection = (SQLiteConnection) arg;
      // The <= comparison includes rows stamped exactly at untilTime; without ORDER BY the group
      // order is not fixed by the query.
      SQLiteStatement statement = connection.prepare("SELECT habitId, dateTime, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM statsView s WHERE s.habitId = ? AND s.dateTime <= ? GROUP BY s.dateTime");
      ArrayList list;
      try {
         // The raw id is bound through getV, unlike the range query, which goes through
         // TypeConverters.validIdToLong.
         statement.bindLong(1, habitId.getV());
         statement.bindLong(2, TypeConverters.localDateTimeToEpochSecond(untilTime));
         list = new ArrayList<>();
         while (statement.step()) {
            // Each row holds the requested habit id because of the WHERE filter.
            ValidId id = new ValidId(statement.getLong(0));
            DailyStats stats = new DailyHabitStats(id);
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
      return list;
   }
}
