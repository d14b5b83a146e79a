/*
 * Function1 run on a SQLiteConnection that executes one of two read queries, chosen by kind, and
 * casts the shared id and date fields to the types that branch needs. Kind 0 returns one
 * ChallengeStatusView or null for a preset as of a day. Other kinds return a list of a habit's
 * records from a timestamp on, in time order. Each branch closes its prepared statement in
 * finally, and any throwable leaves unchecked through rethrow.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.TimeOfDay;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;
import com.brivirel.productive.data.model.view.ChallengeStatusView;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.jdk8.DefaultInterfaceTemporal;

public final class ChallengeOrRecordsQuery implements kotlin.jvm.functions.Function1 {
   // 0 loads the latest challenge status of a preset, anything else the records of a habit
   public final int kind;
   /**
    * Must be a LocalDate for kind 0 and a LocalDateTime for any other kind, otherwise the cast in
    * invoke throws ClassCastException.
    */
   public final DefaultInterfaceTemporal date;
   public final ValidId id;
   public final Object owner;

   public ChallengeOrRecordsQuery(Object owner, ValidId id, DefaultInterfaceTemporal date, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.id = id;
      this.date = date;
   }

   @Override
   public final Object invoke(Object connection) {
      try {
         switch (kind) {
            case 0: {
               ValidId presetId = this.id;
               LocalDate date = (LocalDate) this.date;
               androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) connection;
               // With one MAX aggregate, SQLite takes the bare columns of each challengeId group
               // from the row holding the largest date. For a day of 13 and status rows dated 10,
               // 12 and 15, the row dated 12 is returned.
               androidx.sqlite.SQLiteStatement statement = database.prepare("SELECT challengeId, presetId, title, background, isPremium, start, MAX(date) AS date, duration, sortOrder, doneCount, totalCount, bet FROM challengeStatusView WHERE presetId = ? AND date <= ? GROUP BY challengeId");
               ChallengeStatusView view;
               try {
                  statement.bindLong(1, TypeConverters.validIdToLong(presetId));
                  // Both sides compare epoch days, so 1970-01-02 binds as 1; bind positions start
                  // at 1.
                  statement.bindLong(2, date.toEpochDay());
                  view = null;
                  // step is called once, so only the first group is read even when the preset has
                  // several challenges; no row leaves view null.
                  if (statement.step()) {
                     // Columns are read by position, which must follow the SELECT list order;
                     // reordering that list would shift every field.
                     ValidId challengeId = new ValidId(statement.getLong(0));
                     ValidId statusPresetId = new ValidId(statement.getLong(1));
                     // A NULL title or background reaches the converter as null instead of calling
                     // getText on it.
                     StringResId title = TypeConverters.stringToStringResId(statement.isNull(2) ? null : statement.getText(2));
                     DrawableResId background = TypeConverters.stringToDrawableResId(statement.isNull(3) ? null : statement.getText(3));
                     // SQLite stores booleans as integers, so any nonzero value reads as true.
                     boolean isPremium = (int) statement.getLong(4) != 0;
                     LocalDate start = TypeConverters.localDateFromEpochDay(statement.getLong(5));
                     LocalDate statusDate = TypeConverters.localDateFromEpochDay(statement.getLong(6));
                     // Narrowing casts keep only the low 32 bits of the stored long.
                     int duration = (int) statement.getLong(7);
                     int sortOrder = (int) statement.getLong(8);
                     int doneCount = (int) statement.getLong(9);
                     int totalCount = (int) statement.getLong(10);
                     boolean bet = (int) statement.getLong(11) != 0;
                     view = new ChallengeStatusView(challengeId, statusPresetId, title, background, isPremium, start, statusDate, duration, sortOrder, doneCount, totalCount, bet);
                  }
               } finally {
                  statement.close();
               }
               return view;
            }
            default: {
               NonNullId habitId = this.id;
               LocalDateTime dateTime = (LocalDateTime) this.date;
               androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) connection;
               // Selects records at or after the timestamp in ascending dateTime order; == is
               // plain equality in SQLite.
               androidx.sqlite.SQLiteStatement statement = database.prepare("SELECT * FROM records WHERE habitId == ? AND dateTime >= ? ORDER BY dateTime");
               ArrayList<HabitRecordEntity> list;
               try {
                  // Binds the raw id value from getV, not through TypeConverters as the other
                  // branch does.
                  statement.bindLong(1, habitId.getV());
                  // Encoded with the same converter pair that decodes dateTime back on each row.
                  statement.bindLong(2, TypeConverters.localDateTimeToLong(dateTime));
                  // With SELECT * the positions are looked up by name, and a missing column throws
                  // before any row is read.
                  int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int habitIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "habitId");
                  int versionIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "versionId");
                  int dateTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateTime");
                  int timeOfDayIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timeOfDay");
                  int statusIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                  int streakIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streak");
                  int missedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "missed");
                  int actionedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "actioned");
                  int requiredIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required");
                  int progressIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress");
                  int lastChangeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastChange");
                  int relativeIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relativeId");
                  int periodIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "periodId");
                  // When nothing matches, an empty list is returned, never null.
                  list = new ArrayList<>();
                  while (statement.step()) {
                     ValidId recordId = new ValidId(statement.getLong(idIndex));
                     ValidId recordHabitId = new ValidId(statement.getLong(habitIdIndex));
                     ValidId versionId = new ValidId(statement.getLong(versionIdIndex));
                     LocalDateTime recordDateTime = TypeConverters.longToLocalDateTime(statement.getLong(dateTimeIndex));
                     TimeOfDay timeOfDay = TypeConverters.longToTimeOfDay(statement.getLong(timeOfDayIndex));
                     Status status = TypeConverters.intToStatus((int) statement.getLong(statusIndex));
                     int streak = (int) statement.getLong(streakIndex);
                     int missed = (int) statement.getLong(missedIndex);
                     int actioned = (int) statement.getLong(actionedIndex);
                     boolean required = (int) statement.getLong(requiredIndex) != 0;
                     int progress = (int) statement.getLong(progressIndex);
                     int lastChange = (int) statement.getLong(lastChangeIndex);
                     ValidId relativeId = new ValidId(statement.getLong(relativeIdIndex));
                     long periodId = statement.getLong(periodIdIndex);
                     list.add(new HabitRecordEntity(recordId, recordHabitId, versionId, recordDateTime, timeOfDay, status, streak, missed, actioned, required, progress, lastChange,
                           relativeId, periodId));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
         }
      } catch (Throwable throwable) {
         // rethrow declares RuntimeException as its return type only so this can be written as a
         // throw; the original throwable propagates unchanged.
         throw rethrow(throwable);
      }
   }

   // Passes checked exceptions from closing the statement on without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
