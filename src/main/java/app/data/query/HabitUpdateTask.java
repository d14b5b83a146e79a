package app.data.query;

import common.Outcome;
import com.brivirel.productive.data.model.entity.HabitEntity;

import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Ignores the connection. It passes its captured arguments to HabitDaoImpl.applyRecordDeletion in
 * field order and returns that result unchanged.
 */
public final class HabitUpdateTask implements kotlin.jvm.functions.Function1 {
   public final HabitEntity habit;
   public final Outcome info;
   public final List items;
   public final HabitDaoImpl owner;
   public final LocalDateTime time;

   public HabitUpdateTask(HabitDaoImpl owner, HabitEntity habit, Outcome info, List items, LocalDateTime time) {
      this.owner = owner;
      this.habit = habit;
      this.info = info;
      this.items = items;
      this.time = time;
   }

   @Override
   public final Object invoke(Object connection) {
      HabitDaoImpl owner = this.owner;
      HabitEntity habit = this.habit;
      Outcome info = this.info;
      List items = this.items;
      LocalDateTime time = this.time;
      Object result = HabitDaoImpl.applyRecordDeletion(owner, habit, info, items, time);
      return result;
   }
}
