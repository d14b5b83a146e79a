/*
 * Either lists unfinished challenges as of a date or forwards relation loading to a PresetDaoImpl,
 * chosen by the kind value fixed at construction. As a Kotlin Function1, it receives its runtime
 * argument through invoke: a SQLiteConnection for kind 0 and a LongSparseArray for any other kind.
 * For kind 0 the stored input is the date; otherwise input is a connection and owner is the DAO
 * that does the work. The query branch reads columns by position, so its SELECT list and its reads
 * must stay in the same order.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.db.schema.TypeConverters;

import com.brivirel.productive.data.model.DrawableResId;
import com.brivirel.productive.data.model.StringResId;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.ChallengeStatusView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

/**
 * The meaning of input and of the invoke argument swaps between branches, so a caller must pair
 * each kind with the matching types.
 */
public final class ChallengeStatusQuery implements Function1 {
   public final int kind;
   public final Object owner;
   public final Object input;

   public ChallengeStatusQuery(int kind, Object owner, Object input) {
      this.kind = kind;
      this.owner = owner;
      this.input = input;
   }

   @Override
   public final Object invoke(Object arg) {
      // 0: unfinished challenges up to a date, otherwise: relation loading for presets
      switch (kind) {
         // Returns one status row per challenge that still has records with doneCount different
         // from totalCount on or before the date.
         case 0:
            {
               LocalDate date = (LocalDate) this.input;
               SQLiteConnection connection = (SQLiteConnection) arg;
               // Grouping by challengeId with MIN(date) makes SQLite take the other bare columns
               // from the row holding the earliest date, so each challenge yields the status of
               // its oldest unfinished day.
               SQLiteStatement statement = connection.prepare("SELECT challengeId, presetId, title, background, isPremium, start, MIN(date) AS date, duration, sortOrder, doneCount, totalCount, bet FROM challengeStatusView WHERE date <= ? AND doneCount != totalCount GROUP BY challengeId");
               ArrayList list;
               try {
                  statement.bindLong(1, date.toEpochDay());
                  list = new ArrayList<>();
                  while (statement.step()) {
                     // Columns are read by position 0 through 11 in the SELECT order, so inserting
                     // or reordering a selected column shifts every read below.
                     ValidId challengeId = new ValidId(statement.getLong(0));
                     ValidId presetId = new ValidId(statement.getLong(1));
                     StringResId title = TypeConverters.stringToStringResId(statement.isNull(2) ? null : statement.getText(2));
                     String backgroundText = null;
                     if (!statement.isNull(3)) {
                        backgroundText = statement.getText(3);
                     }
                     DrawableResId background = TypeConverters.stringToDrawableResId(backgroundText);
                     // SQLite stores booleans as integers; any nonzero value counts as true.
                     boolean isPremium = (int) statement.getLong(4) != 0;
                     LocalDate start = TypeConverters.epochDayToLocalDate(statement.getLong(5));
                     // Column 6 is the MIN(date) alias, the earliest matching date, not the
                     // challenge start read from column 5.
                     LocalDate statusDate = TypeConverters.epochDayToLocalDate(statement.getLong(6));
                     int duration = (int) statement.getLong(7);
                     int sortOrder = (int) statement.getLong(8);
                     int doneCount = (int) statement.getLong(9);
                     int totalCount = (int) statement.getLong(10);
                     boolean bet = (int) statement.getLong(11) != 0;
                     list.add(new ChallengeStatusView(challengeId, presetId, title, background, isPremium, start, statusDate, duration, sortOrder, doneCount, totalCount, bet));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
         default:
            {
               // The runtime argument is the LongSparseArray to fill, while the connection comes
               // from the stored input, the reverse of kind 0.
               androidx.collection.LongSparseArray map = (androidx.collection.LongSparseArray) arg;
               ((PresetDaoImpl) this.owner).loadUnits((SQLiteConnection) this.input, map);
               // Returns Unit because this branch only fills the supplied map.
               return Unit.INSTANCE;
            }
      }
   }
}
