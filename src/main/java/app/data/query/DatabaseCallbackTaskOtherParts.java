package app.data.query;

import common.ItemScope;
import app.db.schema.TypeConverters;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.ScheduleUpdateEntity;
import com.brivirel.productive.ui.screens.category.CategoryFragment;
import com.brivirel.productive.ui.screens.statistics.StatisticsFragment;

import org.threeten.bp.LocalDateTime;

/**
 * Split from DatabaseCallbackTask: the cases (2, default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class DatabaseCallbackTaskOtherParts implements kotlin.jvm.functions.Function1 {
   // Selects which of the four functions this instance runs
   public final int kind;
   public final Object owner;

   public DatabaseCallbackTaskOtherParts(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object argument) {
      try {
         switch (kind) {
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
