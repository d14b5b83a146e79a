/*
 * Runs one of two database writes on a SQLiteConnection passed to invoke, chosen by kind. Kind 0
 * increments stoppedCount in challengeStats for the preset id in extra. Kind 1 inserts the List in
 * extra through the habit-version insert adapter of the HabitDaoImpl held in payload. Both return
 * null, and any other kind throws IllegalArgumentException.
 */
package app.data.query;

import app.db.schema.TypeConverters;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.brivirel.productive.data.model.ValidId;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StatsQueryFunction2 implements Function1 {
   public final int kind;
   public final Object payload;
   public final Object extra;
   public StatsQueryFunction2(int kind, Object payload, Object extra) {
      this.kind = kind;
      this.payload = payload;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object value) {
      switch (kind) {
         case 0:
            {
               ValidId presetId = (ValidId)extra;
               // The increment happens inside SQL, so no read is needed; if no row has that
               // presetId, nothing changes.
               SQLiteStatement stmt = ((SQLiteConnection)value).prepare("UPDATE challengeStats SET stoppedCount = stoppedCount + 1 WHERE presetId = ?");
               try {
                  stmt.bindLong(1, TypeConverters.validIdToLong(presetId));
                  stmt.step();
               } finally {
                  stmt.close();
               }
               return null;
            }
         case 1:
            {
               ((HabitDaoImpl)payload).__habitVersionInsertAdapter.insert((SQLiteConnection)value, (List)extra);
               return null;
            }
          default:
              throw new IllegalArgumentException("kind " + kind + ": in StatsQueryFunction2OtherParts.java");
      }
   }
}
