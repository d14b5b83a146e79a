/*
 * Runs one of two read-only SQL queries on an AndroidX SQLiteConnection and maps each result row
 * into a view object, choosing the query by the kind value fixed at construction. The object is a
 * Kotlin Function1, so the caller supplies the connection as the single argument to invoke, and
 * key and limit must already hold the types that branch casts to. Kind 0 lists the challenge
 * records of one challenge up to a date, and any other kind lists reminder details whose time
 * falls within a range. Each branch prepares its statement, binds the parameters, resolves column
 * indexes by name, steps through all rows and closes the statement in a finally block.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.db.schema.TypeConverters;

import com.brivirel.productive.data.model.Color;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.NonEmptyString;
import com.brivirel.productive.data.model.NonNullId;
import com.brivirel.productive.data.model.Status;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ChallengeRecordView;
import com.brivirel.productive.data.model.view.ReminderDetailView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;

/**
 * Holds its query parameters in immutable fields, so one instance can be invoked repeatedly and
 * rebuilds a fresh list from the database on every call.
 */
public final class ChallengeRecordQuery implements Function1 {
   /**
    * Selects the branch in invoke: 0 for challenge records, any other value for reminder details.
    */
   public final int kind;
   public final Object owner;
   /**
    * Must be a ValidId when kind is 0 and a LocalTime otherwise, or the cast in invoke throws
    * ClassCastException; note the constructor takes key before owner.
    */
   public final Comparable key;
   /**
    * Must be a LocalDate when kind is 0 and a LocalTime otherwise; it is the upper bound of the
    * query.
    */
   public final DefaultInterfaceTemporalAccessor limit;

   public ChallengeRecordQuery(int kind, Comparable key, Object owner, DefaultInterfaceTemporalAccessor limit) {
      this.kind = kind;
      this.owner = owner;
      this.key = key;
      this.limit = limit;
   }

   @Override
   public final Object invoke(Object arg) {
      // 0: challenge records up to a date, otherwise: reminders within a time range
      switch (kind) {
         // Returns every record of the challenge dated on or before limit, sorted by date and then
         // templateId, or an empty list when nothing matches.
         case 0:
            {
               // The ValidId is assigned to a NonNullId variable, so getV below is read through
               // that type.
               NonNullId challengeId = (ValidId) this.key;
               LocalDate date = (LocalDate) this.limit;
               SQLiteConnection connection = (SQLiteConnection) arg;
               SQLiteStatement statement = connection.prepare("SELECT * FROM challengeRecordView WHERE challengeId = ? AND date <= ? ORDER BY date, templateId");
               ArrayList list;
               try {
                  // Parameters are 1-based; the first placeholder receives the raw id value.
                  statement.bindLong(1, challengeId.getV());
                  // Dates are compared as epoch-day numbers, for example a limit of 1970-01-11
                  // binds 10 and keeps rows whose stored date is 10 or less.
                  statement.bindLong(2, date.toEpochDay());
                  // Indexes are looked up by column name because the query selects *, so a renamed
                  // or missing view column fails here with an exception rather than reading the
                  // wrong value.
                  int recordIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recordId");
                  int habitIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "habitId");
                  int challengeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "challengeId");
                  int templateIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "templateId");
                  int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                  int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                  int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                  int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                  int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
                  int colorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     NonNullId recordId = NonNullId.Companion.of(statement.getLong(recordIdIndex));
                     NonNullId habitId = NonNullId.Companion.of(statement.getLong(habitIdIndex));
                     NonNullId recordChallengeId = NonNullId.Companion.of(statement.getLong(challengeIdIndex));
                     ValidId templateId = new ValidId(statement.getLong(templateIdIndex));
                     LocalDate recordDate = TypeConverters.epochDayToLocalDate(statement.getLong(dateIndex));
                     Status status = TypeConverters.intToStatus((int) statement.getLong(statusIndex));
                     // Text columns are checked for SQL NULL first, and null is passed on to the
                     // converter instead of calling getText on a null column.
                     StringResId name = TypeConverters.stringToStringResId(statement.isNull(nameIndex) ? null : statement.getText(nameIndex));
                     StringResId description = TypeConverters.stringToStringResId(statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex));
                     String iconText = null;
                     if (!statement.isNull(iconIndex)) {
                        iconText = statement.getText(iconIndex);
                     }
                     DrawableResId icon = TypeConverters.stringToDrawableResId(iconText);
                     // The color is stored as an integer and narrowed with an int cast, so only
                     // its low 32 bits are kept.
                     Color color = new Color((int) statement.getLong(colorIndex));
                     list.add(new ChallengeRecordView(recordId, habitId, recordChallengeId, templateId, recordDate, status, name, description, icon, color));
                  }
               } finally {
                  // Closing in finally releases the statement even when binding, stepping or a
                  // converter throws; the exception still reaches the caller.
                  statement.close();
               }
               return list;
            }
         default:
            {
               // Both bounds are LocalTime values and the range is inclusive at both ends, because
               // SQL BETWEEN includes its limits.
               LocalTime from = (LocalTime) this.key;
               LocalTime to = (LocalTime) this.limit;
               SQLiteConnection connection = (SQLiteConnection) arg;
               // Rows come back ordered by time; a from later than to matches nothing, since
               // BETWEEN needs the lower bound first.
               SQLiteStatement statement = connection.prepare("SELECT * FROM reminderDetails WHERE time BETWEEN ? AND ? ORDER BY time");
               ArrayList list;
               try {
                  // Times are compared as seconds since midnight, so 08:30 binds 30600.
                  statement.bindLong(1, from.toSecondOfDay());
                  statement.bindLong(2, to.toSecondOfDay());
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
                  int habitIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "habitId");
                  int habitNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "habitName");
                  int presetDescriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "presetDescription");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     ValidId id = new ValidId(statement.getLong(idIndex));
                     // The stored second-of-day is narrowed to int before conversion, which holds
                     // for any value in a day's 0 to 86399 range.
                     LocalTime time = TypeConverters.secondOfDayToLocalTime((int) statement.getLong(timeIndex));
                     ValidId habitId = new ValidId(statement.getLong(habitIdIndex));
                     NonEmptyString habitName = TypeConverters.stringToNonEmptyString(statement.isNull(habitNameIndex) ? null : statement.getText(habitNameIndex));
                     String presetDescription = null;
                     if (!statement.isNull(presetDescriptionIndex)) {
                        presetDescription = statement.getText(presetDescriptionIndex);
                     }
                     // The constructor takes habitId before time, an order that differs from the
                     // column reads above.
                     list.add(new ReminderDetailView(id, habitId, time, habitName, presetDescription));
                  }
               } finally {
                  statement.close();
               }
               // Returns an empty list, not null, when no reminder lies in the range.
               return list;
            }
      }
   }
}
