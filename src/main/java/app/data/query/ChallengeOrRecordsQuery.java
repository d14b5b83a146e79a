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

/**
 * Runs one of two queries, chosen by kind. For kind 0, date must be a LocalDate; otherwise it must
 * be a LocalDateTime, or the cast throws ClassCastException.
 */
public final class ChallengeOrRecordsQuery implements Pf.l_2 {
   // 0 loads the latest challenge status of a preset, anything else the records of a habit
   public final int kind;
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
               S2.a_2 database = (S2.a_2) connection;
               // Grouping by challengeId with MAX(date) makes SQLite take the bare columns from
               // the row with the latest date up to the bound. Only the first group is read, so
               // when a preset has several challenges, the row returned depends on group order.
               S2.c_2 statement = database.R0("SELECT challengeId, presetId, title, background, isPremium, start, MAX(date) AS date, duration, sortOrder, doneCount, totalCount, bet FROM challengeStatusView WHERE presetId = ? AND date <= ? GROUP BY challengeId");
               ChallengeStatusView view;
               try {
                  statement.g(1, TypeConverters.validIdToLong(presetId));
                  // Both the bound and the date column are epoch days. For example, a date 10 days
                  // after 1970-01-01 binds as 10.
                  statement.g(2, date.toEpochDay());
                  // Stays null when the preset has no status on or before the date.
                  view = null;
                  if (statement.J0()) {
                     // Columns 0 to 11 are read by position and must match the select list order.
                     // Reordering that list changes which value lands in which field.
                     ValidId challengeId = new ValidId(statement.F(0));
                     ValidId statusPresetId = new ValidId(statement.F(1));
                     // A null title or background is passed to its converter as null.
                     StringResId title = TypeConverters.stringToStringResId(statement.P(2) ? null : statement.f0(2));
                     DrawableResId background = TypeConverters.stringToDrawableResId(statement.P(3) ? null : statement.f0(3));
                     boolean isPremium = (int) statement.F(4) != 0;
                     LocalDate start = TypeConverters.localDateFromEpochDay(statement.F(5));
                     LocalDate statusDate = TypeConverters.localDateFromEpochDay(statement.F(6));
                     int duration = (int) statement.F(7);
                     int sortOrder = (int) statement.F(8);
                     int doneCount = (int) statement.F(9);
                     int totalCount = (int) statement.F(10);
                     boolean bet = (int) statement.F(11) != 0;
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
               S2.a_2 database = (S2.a_2) connection;
               // Keeps records at or after dateTime, inclusive, oldest first. The list is empty,
               // never null, when nothing matches.
               S2.c_2 statement = database.R0("SELECT * FROM records WHERE habitId == ? AND dateTime >= ? ORDER BY dateTime");
               ArrayList<HabitRecordEntity> list;
               try {
                  // The habit id is bound from getV directly, while kind 0 binds through
                  // validIdToLong. Both must yield the long stored in the column.
                  statement.g(1, habitId.getV());
                  statement.g(2, TypeConverters.localDateTimeToLong(dateTime));
                  int idIndex = Ve.x_2.d(statement, "id");
                  int habitIdIndex = Ve.x_2.d(statement, "habitId");
                  int versionIdIndex = Ve.x_2.d(statement, "versionId");
                  int dateTimeIndex = Ve.x_2.d(statement, "dateTime");
                  int timeOfDayIndex = Ve.x_2.d(statement, "timeOfDay");
                  int statusIndex = Ve.x_2.d(statement, "status");
                  int streakIndex = Ve.x_2.d(statement, "streak");
                  int missedIndex = Ve.x_2.d(statement, "missed");
                  int actionedIndex = Ve.x_2.d(statement, "actioned");
                  int requiredIndex = Ve.x_2.d(statement, "required");
                  int progressIndex = Ve.x_2.d(statement, "progress");
                  int lastChangeIndex = Ve.x_2.d(statement, "lastChange");
                  int relativeIdIndex = Ve.x_2.d(statement, "relativeId");
                  int periodIdIndex = Ve.x_2.d(statement, "periodId");
                  list = new ArrayList<>();
                  while (statement.J0()) {
                     ValidId recordId = new ValidId(statement.F(idIndex));
                     ValidId recordHabitId = new ValidId(statement.F(habitIdIndex));
                     ValidId versionId = new ValidId(statement.F(versionIdIndex));
                     LocalDateTime recordDateTime = TypeConverters.longToLocalDateTime(statement.F(dateTimeIndex));
                     TimeOfDay timeOfDay = TypeConverters.longToTimeOfDay(statement.F(timeOfDayIndex));
                     Status status = TypeConverters.intToStatus((int) statement.F(statusIndex));
                     int streak = (int) statement.F(streakIndex);
                     int missed = (int) statement.F(missedIndex);
                     int actioned = (int) statement.F(actionedIndex);
                     // Any non-zero stored value means required.
                     boolean required = (int) statement.F(requiredIndex) != 0;
                     int progress = (int) statement.F(progressIndex);
                     int lastChange = (int) statement.F(lastChangeIndex);
                     ValidId relativeId = new ValidId(statement.F(relativeIdIndex));
                     // periodId stays a raw long, unlike the other ids, which are wrapped as
                     // ValidId.
                     long periodId = statement.F(periodIdIndex);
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
         throw rethrow(throwable);
      }
   }

   // Passes checked exceptions from closing the statement on without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
