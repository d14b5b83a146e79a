package app.data.query;

import common.ItemScope;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ScheduleUpdateEntity;
import com.brivirel.productive.ui.screens.category.CategoryFragment;
import com.brivirel.productive.ui.screens.statistics.StatisticsFragment;

import org.threeten.bp.LocalDateTime;

/**
 * Kind 0 runs the inherited onCreate of an AppDatabaseCallback. Kind 1 reads the scheduleUpdate
 * row. Kind 2 binds CategoryFragment items, and any other kind binds StatisticsFragment items. The
 * owner must have the type its kind expects.
 */
public final class DatabaseCallbackTask implements Pf.l_2 {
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
               S2.a_2 database = (S2.a_2) argument;
               // Only the row with id 0 is read. Returns null when that row does not exist.
               S2.c_2 statement = database.R0("SELECT * FROM scheduleUpdate WHERE id=0");
               ScheduleUpdateEntity entity;
               try {
                  int idIndex = Ve.x_2.d(statement, "id");
                  int localDateIndex = Ve.x_2.d(statement, "localDate");
                  if (statement.J0()) {
                     ValidId id = new ValidId(statement.F(idIndex));
                     LocalDateTime time = TypeConverters.longToLocalDateTime(statement.F(localDateIndex));
                     entity = new ScheduleUpdateEntity(id, time);
                  } else {
                     entity = null;
                  }
               } finally {
                  statement.close();
               }
               return entity;
            }
            case 2:
               return CategoryFragment.bindItems((CategoryFragment) this.owner, (ItemScope) argument);
            // Every kind above 2 lands here, including unexpected values.
            default:
               return StatisticsFragment.bindItems((StatisticsFragment) this.owner, (ItemScope) argument);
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
