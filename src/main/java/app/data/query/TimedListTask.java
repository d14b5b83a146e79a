/*
 * Function1 that ignores its connection argument and calls HabitDaoImpl.insertRecordsAtTask with
 * the captured owner, item list and time, returning that call's result unchanged. The fields are
 * final, so every invocation repeats the same call.
 */
package app.data.query;

import java.util.ArrayList;

import org.threeten.bp.LocalDateTime;

public final class TimedListTask implements kotlin.jvm.functions.Function1 {
   public final ArrayList items;
   public final HabitDaoImpl owner;
   public final LocalDateTime time;

   public TimedListTask(HabitDaoImpl owner, ArrayList items, LocalDateTime time) {
      this.owner = owner;
      this.items = items;
      this.time = time;
   }

   @Override
   public final Object invoke(Object connection) {
      HabitDaoImpl owner = this.owner;
      ArrayList items = this.items;
      LocalDateTime time = this.time;
      Object result = HabitDaoImpl.insertRecordsAtTask(owner, items, time);
      return result;
   }
}
