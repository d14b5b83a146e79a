/*
 * Fetches one reminder statistics row for an inclusive date-time range from reminderStatsView. The
 * Function1 invoke receives the SQLiteConnection, binds both bounds as epoch seconds, resolves
 * column indexes by name, and maps the first result row into a ReminderStatsView. It returns null
 * when no row falls in the range, and the statement is closed in a finally block.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.db.schema.TypeConverters;

import com.brivirel.productive.data.model.view.ReminderStatsView;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDateTime;

/**
 * The range is captured at construction; each invoke reads the view again through the connection
 * passed in.
 */
public final class ReminderStatsQuery implements Function1 {
   public final StatsDaoImpl $this;
   public final LocalDateTime $startTime;
   public final LocalDateTime $endTime;

   public ReminderStatsQuery(StatsDaoImpl dao, LocalDateTime startTime, LocalDateTime endTime) {
      this.$this = dao;
      this.$startTime = startTime;
      this.$endTime = endTime;
   }

   @Override
   public final Object invoke(Object arg) {
      LocalDateTime startTime = this.$startTime;
      LocalDateTime endTime = this.$endTime;
      SQLiteConnection connection = (SQLiteConnection) arg;
      // BETWEEN includes both bounds, and because there is no ORDER BY or aggregation the query
      // does not decide which row comes first when several match.
      SQLiteStatement statement = connection.prepare("SELECT * FROM reminderStatsView s WHERE s.dateTime BETWEEN ? AND ?");
      ReminderStatsView view;
      try {
         statement.bindLong(1, TypeConverters.localDateTimeToEpochSecond(startTime));
         statement.bindLong(2, TypeConverters.localDateTimeToEpochSecond(endTime));
         // Columns are found by name, so the view may add or reorder columns, but a renamed one
         // throws here before any row is read.
         int dateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateTime");
         int morningCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "morningCount");
         int afternoonCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "afternoonCount");
         int eveningCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eveningCount");
         int anyTimeCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "anyTimeCount");
         int doneCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doneCount");
         int skippedCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "skippedCount");
         int pausedCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pausedCount");
         int totalCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalCount");
         // Only one step is taken, so any further matching rows are ignored.
         if (statement.step()) {
            LocalDateTime dateTime = TypeConverters.epochSecondToLocalDateTime(statement.getLong(dateTimeIndex));
            int morningCount = (int) statement.getLong(morningCountIndex);
            int afternoonCount = (int) statement.getLong(afternoonCountIndex);
            int eveningCount = (int) statement.getLong(eveningCountIndex);
            int anyTimeCount = (int) statement.getLong(anyTimeCountIndex);
            int doneCount = (int) statement.getLong(doneCountIndex);
            int skippedCount = (int) statement.getLong(skippedCountIndex);
            int pausedCount = (int) statement.getLong(pausedCountIndex);
            int totalCount = (int) statement.getLong(totalCountIndex);
            // The counts are passed in view column order, ending with totalCount, and each is
            // narrowed from long to int.
            view = new ReminderStatsView(dateTime, morningCount, afternoonCount, eveningCount, anyTimeCount, doneCount, skippedCount, pausedCount, totalCount);
         } else {
            // Null, not an empty object, marks a range with no reminder statistics, so callers
            // must check for it.
            view = null;
         }
      } finally {
         statement.close();
      }
      return view;
   }
}
