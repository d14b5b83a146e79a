/*
 * Loads one habit's records whose dateTime lies between two bounds, both included, in ascending
 * dateTime order, and maps each row to a HabitRecordEntity. getRecordsBetween passes it to
 * DBUtil.performBlocking, which calls invoke with a SQLiteConnection. The statement is then
 * prepared, bound, stepped row by row and closed in a finally block. Times are stored as epoch
 * seconds and converted in both directions through TypeConverters.
 */
package app.data.query;

import app.db.schema.TypeConverters;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDateTime;

/**
 * A Function1 so that Room can call it with a connection; the constructor arguments are the
 * query's inputs.
 */
public final class HabitRecordsInRangeQuery implements Function1 {
   public final HabitRecordDaoImpl2 dao;
   public final ValidId habitId;
   public final LocalDateTime startTime;
   public final LocalDateTime endTime;
   public HabitRecordsInRangeQuery(HabitRecordDaoImpl2 dao, ValidId habitId, LocalDateTime startTime, LocalDateTime endTime) {
      this.dao = dao;
      this.habitId = habitId;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final Object invoke(Object connection) {
      // Because both comparisons are inclusive, a record exactly at startTime or endTime is
      // returned; if startTime is after endTime, no row matches and the list is empty.
      SQLiteStatement stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM records WHERE habitId == ? AND dateTime >= ? AND dateTime <= ? ORDER BY dateTime");
      ArrayList<HabitRecordEntity> records;

      try {
         // Binding indices start at 1 and follow the order of the placeholders: habit, lower
         // bound, upper bound.
         stmt.bindLong(1, this.habitId.getV());
         // The bounds are converted to epoch seconds, the same unit the read side decodes, so the
         // SQL comparison is numeric.
         stmt.bindLong(2, TypeConverters.localDateTimeToEpochSecond(this.startTime));
         stmt.bindLong(3, TypeConverters.localDateTimeToEpochSecond(this.endTime));
         // Each column is looked up once by name before the loop, and a missing column throws at
         // this point instead of misreading later rows.
         int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
         int habitIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "habitId");
         int versionIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "versionId");
         int dateTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dateTime");
         int timeOfDayIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeOfDay");
         int statusIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
         int streakIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streak");
         int missedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "missed");
         int actionedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "actioned");
         int requiredIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "required");
         int progressIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "progress");
         int lastChangeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastChange");
         int relativeIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "relativeId");
         int periodIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "periodId");
         // Created only after all lookups succeed; if no row matches, an empty list is returned,
         // not null.
         records = new ArrayList<>();

         // step moves to the next row and returns false after the last one.
         while(stmt.step()) {
            ValidId id = new ValidId(stmt.getLong(idIndex));
            ValidId recordHabitId = new ValidId(stmt.getLong(habitIdIndex));
            ValidId versionId = new ValidId(stmt.getLong(versionIdIndex));
            LocalDateTime dateTime = TypeConverters.localDateTimeFromEpochSecond(stmt.getLong(dateTimeIndex));
            TimeOfDay timeOfDay = TypeConverters.timeOfDayFromBit(stmt.getLong(timeOfDayIndex));
            Status status = TypeConverters.statusFromValue((int)stmt.getLong(statusIndex));
            int streak = (int)stmt.getLong(streakIndex);
            int missed = (int)stmt.getLong(missedIndex);
            int actioned = (int)stmt.getLong(actionedIndex);
            // Any nonzero stored value counts as true, so 2 maps to true, just as 1 does.
            boolean required = (int)stmt.getLong(requiredIndex) != 0;
            int progress = (int)stmt.getLong(progressIndex);
            int lastChange = (int)stmt.getLong(lastChangeIndex);
            ValidId relativeId = new ValidId(stmt.getLong(relativeIdIndex));
            // Kept as a raw long, unlike the other id columns, which are wrapped in ValidId.
            long periodId = stmt.getLong(periodIdIndex);
            records.add(new HabitRecordEntity(id, recordHabitId, versionId, dateTime, timeOfDay, status, streak, missed, actioned, required, progress, lastChange, relativeId, periodId));
         }
      } finally {
         // Runs even when binding or mapping throws, so the statement is released; the exception
         // still propagates.
         stmt.close();
      }

      return records;
   }
}
