/*
 * Function1 run on a SQLiteConnection that serves two reads chosen by kind, sharing one key field
 * whose type depends on that kind. Kind 0 lists a habit's reminders. Other kinds build one
 * DailyGlobalStats per distinct dateTime in statsView up to a bound. Both branches close their
 * statement in finally, return an empty list rather than null when nothing matches, and rethrow
 * any throwable unchecked.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.DailyGlobalStats;
import com.brivirel.productive.data.model.DailyStats;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;

import java.util.ArrayList;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class HabitRemindersOrStats implements kotlin.jvm.functions.Function1 {
   // 0 loads the reminders of a habit, anything else the daily stats up to a date
   public final int kind;
   /**
    * ValidId for kind 0 and LocalDateTime for any other kind; a mismatch throws ClassCastException
    * on the cast in invoke.
    */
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
               androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) connection;
               // Rows come back in ascending order of the stored time column.
               androidx.sqlite.SQLiteStatement statement = database.prepare("SELECT * FROM habitReminders WHERE habitId = ? ORDER BY time");
               ArrayList<HabitReminderEntity> list;
               try {
                  statement.bindLong(1, TypeConverters.validIdToLong(habitId));
                  // SELECT * means positions are looked up by name, and a missing column throws
                  // before any step.
                  int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int habitIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "habitId");
                  int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                  int timeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
                  int latIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lat");
                  int lonIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lon");
                  int enabledIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enabled");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     ValidId id = new ValidId(statement.getLong(idIndex));
                     ValidId reminderHabitId = new ValidId(statement.getLong(habitIdIndex));
                     int type = (int) statement.getLong(typeIndex);
                     // The time column holds an int that intToLocalTime turns into a LocalTime.
                     LocalTime time = TypeConverters.intToLocalTime((int) statement.getLong(timeIndex));
                     double lat = statement.getDouble(latIndex);
                     double lon = statement.getDouble(lonIndex);
                     boolean enabled = (int) statement.getLong(enabledIndex) != 0;
                     list.add(new HabitReminderEntity(id, reminderHabitId, type, time, lat, lon, enabled));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            default: {
               LocalDateTime dateTime = (LocalDateTime) this.key;
               androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) connection;
               // Grouping by s.dateTime puts only rows with identical timestamps together, so
               // MIN(s.dateTime) equals the group's own dateTime. The counts are summed per group,
               // so two rows at one time with totalCount 3 and 2 yield 5. Groups up to the bound
               // come back in ascending order.
               androidx.sqlite.SQLiteStatement statement = database.prepare("SELECT MIN(s.dateTime) as startDayTime, dateTime, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM statsView s WHERE s.dateTime <= ? GROUP BY s.dateTime ORDER BY s.dateTime");
               ArrayList<DailyStats> list;
               try {
                  statement.bindLong(1, TypeConverters.localDateTimeToLong(dateTime));
                  list = new ArrayList<>();
                  // Columns are read by position 0 to 6, which must follow the SELECT list order.
                  while (statement.step()) {
                     LocalDateTime startDayTime = TypeConverters.longToLocalDateTime(statement.getLong(0));
                     // The start time is passed to the constructor and every other field is set
                     // afterwards, so each object is complete before it is added.
                     DailyStats stats = new DailyGlobalStats(startDayTime);
                     stats.setDateTime(TypeConverters.longToLocalDateTime(statement.getLong(1)));
                     // The sums are narrowed to int, keeping only the low 32 bits.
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
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Passes checked exceptions from closing the statement on without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
