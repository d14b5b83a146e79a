/*
 * Function1 that ignores its connection argument and forwards the captured owner, habit, change
 * info, records, reminders, extras and time to HabitDaoImpl.replaceHabitTask in that order. It
 * returns that call's result unchanged. All fields are final and set only by the constructor, so
 * each instance performs one fixed call each time it is invoked.
 */
package app.data.query;

import app.data.habit.ChangeResult;
import com.brivirel.productive.data.model.entity.HabitEntity;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class HabitFullUpdateTask implements kotlin.jvm.functions.Function1 {
   public final HabitEntity habit;
   public final ChangeResult info;
   public final List records;
   public final List reminders;
   public final List extras;
   public final HabitDaoImpl owner;
   public final LocalDateTime time;

   public HabitFullUpdateTask(HabitDaoImpl owner, HabitEntity habit, ChangeResult info, List records, List reminders, List extras, LocalDateTime time) {
      this.owner = owner;
      this.habit = habit;
      this.info = info;
      this.records = records;
      this.reminders = reminders;
      this.extras = extras;
      this.time = time;
   }

   @Override
   public final Object invoke(Object connection) {
      HabitDaoImpl owner = this.owner;
      HabitEntity habit = this.habit;
      ChangeResult info = this.info;
      List records = this.records;
      List reminders = this.reminders;
      List extras = this.extras;
      LocalDateTime time = this.time;
      Object result = HabitDaoImpl.replaceHabitTask(owner, habit, info, records, reminders, extras, time);
      return result;
   }
}
