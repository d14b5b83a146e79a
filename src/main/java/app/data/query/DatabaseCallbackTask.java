package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ScheduleUpdateEntity;

import org.threeten.bp.LocalDateTime;

/**
 * Kind 0 runs the inherited onCreate of an AppDatabaseCallback. Kind 1 reads the scheduleUpdate
 * row. Kinds 2 and up (CategoryFragment and StatisticsFragment items) are in DatabaseCallbackTaskOtherParts.java. The
 * owner must have the type its kind expects.
 */
public final class DatabaseCallbackTask implements kotlin.jvm.functions.Function1 {
   // Selects which of the four functions this instance runs
   public final int kind;
   public final Object owner;

   public DatabaseCallbackTask(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object argument) {
      try {
         switch (kind) {
            case 0:
               return AppDatabaseCallback.invokeBaseCreate((AppDatabaseCallback) this.owner);
            case 1: {
               androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) argument;
               // Only the row with id 0 is read. Returns null when that row does not exist.
               androidx.sqlite.SQLiteStatement statement = database.prepare("SELECT * FROM scheduleUpdate WHERE id=0");
               ScheduleUpdateEntity entity;
               try {
                  int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int localDateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "localDate");
                  if (statement.step()) {
                     ValidId id = new ValidId(statement.getLong(idIndex));
                     LocalDateTime time = TypeConverters.longToLocalDateTime(statement.getLong(localDateIndex));
                     entity = new ScheduleUpdateEntity(id, time);
                  } else {
                     entity = null;
                  }
               } finally {
                  statement.close();
               }
               return entity;
            }
             default:
                 throw new IllegalArgumentException("kind " + kind + ": in DatabaseCallbackTaskOtherParts.java");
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
