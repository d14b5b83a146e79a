/*
 * Function1 that loads the status of one challenge on one exact day from challengeStatusView and
 * returns a ChallengeStatusView, or null when no row matches. Because the query uses SELECT *,
 * each column position is resolved by name before any row is read. The statement is closed in
 * finally whatever happens, and every throwable is rethrown unchanged and unchecked.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ChallengeStatusView;

import org.threeten.bp.LocalDate;

public final class ChallengeStatusByDate implements kotlin.jvm.functions.Function1 {
   public final ChallengeDaoImpl owner;
   public final ValidId challengeId;
   public final LocalDate date;

   public ChallengeStatusByDate(ChallengeDaoImpl owner, ValidId challengeId, LocalDate date) {
      this.owner = owner;
      this.challengeId = challengeId;
      this.date = date;
   }

   @Override
   public final Object invoke(Object connection) {
      try {
         ValidId challengeId = this.challengeId;
         LocalDate date = this.date;
         androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) connection;
         androidx.sqlite.SQLiteStatement statement = database.prepare(
            "SELECT * FROM challengeStatusView WHERE challengeId = ? AND date = ?"
         );
         ChallengeStatusView view;

         try {
            statement.bindLong(1, TypeConverters.validIdToLong(challengeId));
            // Exact equality on epoch days: 2020-01-01 binds as 18262 and matches only rows stored
            // with that day.
            statement.bindLong(2, date.toEpochDay());
            // Each lookup throws if the view lacks that column, so a renamed view column fails
            // here rather than yielding wrong data.
            int challengeIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "challengeId");
            int presetIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "presetId");
            int titleIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int backgroundIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "background");
            int isPremiumIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPremium");
            int startIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start");
            int dateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
            int durationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
            int sortOrderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
            int doneCountIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doneCount");
            int totalCountIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalCount");
            int betIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bet");
            view = null;
            // Only the first row is read, and with no ORDER BY, which row comes first among
            // duplicates for the same day is up to SQLite.
            if (statement.step()) {
               ValidId id = new ValidId(statement.getLong(challengeIdIndex));
               ValidId presetId = new ValidId(statement.getLong(presetIdIndex));
               // One local holds the title text first and is then reused for the background text.
               String text;
               // NULL columns become null before conversion, because getText is not called on
               // them.
               if (statement.isNull(titleIndex)) {
                  text = null;
               } else {
                  text = statement.getText(titleIndex);
               }

               StringResId title = TypeConverters.stringToStringResId(text);
               if (statement.isNull(backgroundIndex)) {
                  text = null;
               } else {
                  text = statement.getText(backgroundIndex);
               }

               DrawableResId background = TypeConverters.stringToDrawableResId(text);
               boolean isPremium;
               // Stored as an integer, with any nonzero value meaning true.
               if ((int)statement.getLong(isPremiumIndex) != 0) {
                  isPremium = true;
               } else {
                  isPremium = false;
               }

               LocalDate start = TypeConverters.localDateFromEpochDay(statement.getLong(startIndex));
               // The row's own date, which equals the bound day whenever a row is found.
               LocalDate statusDate = TypeConverters.localDateFromEpochDay(statement.getLong(dateIndex));
               int duration = (int)statement.getLong(durationIndex);
               int sortOrder = (int)statement.getLong(sortOrderIndex);
               int doneCount = (int)statement.getLong(doneCountIndex);
               int totalCount = (int)statement.getLong(totalCountIndex);
               boolean bet;
               if ((int)statement.getLong(betIndex) != 0) {
                  bet = true;
               } else {
                  bet = false;
               }

               view = new ChallengeStatusView(id, presetId, title, background, isPremium, start, statusDate, duration, sortOrder, doneCount, totalCount, bet);
            }
         } finally {
            // Runs before view is returned or an exception leaves, so the statement never outlives
            // this call.
            statement.close();
         }

         return view;
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Passes checked exceptions from closing the statement on without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
