package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.DailyGlobalStats;
import com.brivirel.productive.data.model.DailyStats;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;

import java.util.ArrayList;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Runs one of two queries, chosen by kind. For kind 0, key must be the habit id; for any other
 * kind, key must be the upper date-time. A key of the wrong type throws ClassCastException.
 */
public final class HabitRemindersOrStats implements Pf.l_2 {
   // 0 loads the reminders of a habit, anything else the daily stats up to a date
   public final int kind;
   public final Comparable key;
   public final Object source;

   public HabitRemindersOrStats(Object source, Comparable key, int kind) {
      this.kind = kind;
      this.source = source;
      this.key = key;
   }

   @Override
   public final Object invoke(Object connection) {
      try {
         switch (kind) {
            case 0: {
               ValidId habitId = (ValidId) this.key;
               S2.a_2 database = (S2.a_2) connection;
               // Reminders come back ordered by time. An unknown habit yields an empty list, never
               // null.
               S2.c_2 statement = database.R0("SELECT * FROM habitReminders WHERE habitId = ? ORDER BY time");
               ArrayList<HabitReminderEntity> list;
               try {
                  statement.g(1, TypeConverters.validIdToLong(habitId));
                  int idIndex = Ve.x_2.d(statement, "id");
                  int habitIdIndex = Ve.x_2.d(statement, "habitId");
                  int typeIndex = Ve.x_2.d(statement, "type");
                  int timeIndex = Ve.x_2.d(statement, "time");
                  int latIndex = Ve.x_2.d(statement, "lat");
                  int lonIndex = Ve.x_2.d(statement, "lon");
                  int enabledIndex = Ve.x_2.d(statement, "enabled");
                  list = new ArrayList<>();
                  while (statement.J0()) {
                     ValidId id = new ValidId(statement.F(idIndex));
                     ValidId reminderHabitId = new ValidId(statement.F(habitIdIndex));
                     int type = (int) statement.F(typeIndex);
                     LocalTime time = TypeConverters.intToLocalTime((int) statement.F(timeIndex));
                     // Latitude and longitude are read for every reminder, whatever its type.
                     double lat = statement.o0(latIndex);
                     double lon = statement.o0(lonIndex);
                     boolean enabled = (int) statement.F(enabledIndex) != 0;
                     list.add(new HabitReminderEntity(id, reminderHabitId, type, time, lat, lon, enabled));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            default: {
               LocalDateTime dateTime = (LocalDateTime) this.key;
               S2.a_2 database = (S2.a_2) connection;
               // Returns one row per distinct dateTime, up to and including the bound. Because the
               // grouping is by dateTime itself, startDayTime always equals dateTime within a row.
               S2.c_2 statement = database.R0("SELECT MIN(s.dateTime) as startDayTime, dateTime, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM statsView s WHERE s.dateTime <= ? GROUP BY s.dateTime ORDER BY s.dateTime");
               ArrayList<DailyStats> list;
               try {
                  statement.g(1, TypeConverters.localDateTimeToLong(dateTime));
                  list = new ArrayList<>();
                  while (statement.J0()) {
                     // Columns are read by position, so they must keep the select list order: 0 is
                     // startDayTime, 1 is dateTime, and 2 to 6 are the summed counts.
                     LocalDateTime startDayTime = TypeConverters.longToLocalDateTime(statement.F(0));
                     DailyStats stats = new DailyGlobalStats(startDayTime);
                     stats.setDateTime(TypeConverters.longToLocalDateTime(statement.F(1)));
                     // The sums are narrowed from long to int.
                     stats.setTotalCount((int) statement.F(2));
                     stats.setDoneCount((int) statement.F(3));
                     stats.setSkippedCount((int) statement.F(4));
                     stats.setPausedCount((int) statement.F(5));
                     stats.setInProgressCount((int) statement.F(6));
                     list.add(stats);
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Passes checked exceptions from closing the statement on without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
