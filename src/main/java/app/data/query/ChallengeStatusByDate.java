package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ChallengeStatusView;

import org.threeten.bp.LocalDate;

/**
 * Loads the challenge status row for one challenge on one exact date. Returns null when no row
 * matches.
 */
public final class ChallengeStatusByDate implements Pf.l_2 {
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
         // The statement is closed in the finally block even when binding or reading a row throws.
         ValidId challengeId = this.challengeId;
         LocalDate date = this.date;
         S2.a_2 database = (S2.a_2) connection;
         S2.c_2 statement = database.R0(
            "SELECT * FROM challengeStatusView WHERE challengeId = ? AND date = ?"
         );
         ChallengeStatusView view;

         try {
            // The date is bound as an epoch day, so the view's date column must hold epoch days
            // too. For example, 1970-01-02 binds as 1.
            statement.g(1, TypeConverters.validIdToLong(challengeId));
            statement.g(2, date.toEpochDay());
            int challengeIdIndex = Ve.x_2.d(statement, "challengeId");
            int presetIdIndex = Ve.x_2.d(statement, "presetId");
            int titleIndex = Ve.x_2.d(statement, "title");
            int backgroundIndex = Ve.x_2.d(statement, "background");
            int isPremiumIndex = Ve.x_2.d(statement, "isPremium");
            int startIndex = Ve.x_2.d(statement, "start");
            int dateIndex = Ve.x_2.d(statement, "date");
            int durationIndex = Ve.x_2.d(statement, "duration");
            int sortOrderIndex = Ve.x_2.d(statement, "sortOrder");
            int doneCountIndex = Ve.x_2.d(statement, "doneCount");
            int totalCountIndex = Ve.x_2.d(statement, "totalCount");
            int betIndex = Ve.x_2.d(statement, "bet");
            // Stays null when the cursor has no row. Only the first row is read, even if several
            // match.
            view = null;
            if (statement.J0()) {
               ValidId id = new ValidId(statement.F(challengeIdIndex));
               ValidId presetId = new ValidId(statement.F(presetIdIndex));
               String text;
               // A null title or background column is passed to its converter as a null string.
               if (statement.P(titleIndex)) {
                  text = null;
               } else {
                  text = statement.f0(titleIndex);
               }

               StringResId title = TypeConverters.stringToStringResId(text);
               if (statement.P(backgroundIndex)) {
                  text = null;
               } else {
                  text = statement.f0(backgroundIndex);
               }

               DrawableResId background = TypeConverters.stringToDrawableResId(text);
               boolean isPremium;
               // Any non-zero stored value counts as true.
               if ((int)statement.F(isPremiumIndex) != 0) {
                  isPremium = true;
               } else {
                  isPremium = false;
               }

               LocalDate start = TypeConverters.localDateFromEpochDay(statement.F(startIndex));
               LocalDate statusDate = TypeConverters.localDateFromEpochDay(statement.F(dateIndex));
               // Counts and durations are narrowed from long to int, keeping only the low 32 bits.
               int duration = (int)statement.F(durationIndex);
               int sortOrder = (int)statement.F(sortOrderIndex);
               int doneCount = (int)statement.F(doneCountIndex);
               int totalCount = (int)statement.F(totalCountIndex);
               boolean bet;
               if ((int)statement.F(betIndex) != 0) {
                  bet = true;
               } else {
                  bet = false;
               }

               view = new ChallengeStatusView(id, presetId, title, background, isPremium, start, statusDate, duration, sortOrder, doneCount, totalCount, bet);
            }
         } finally {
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
