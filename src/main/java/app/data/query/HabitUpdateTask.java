/*
 * Holds the five values for one deferred call. They are all final and set only by the constructor,
 * so repeated invocations pass the same objects each time. info is an arrow Option, which lets the
 * caller express an absent value without using null. items and time are passed exactly as
 * captured.
 */
package app.data.query;

import arrow.core.Option;
import com.brivirel.productive.data.model.entity.HabitEntity;

import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Ignores the connection. It passes its captured arguments to HabitDaoImpl.applyRecordDeletionTask in
 * field order and returns that result unchanged.
 */
public final class HabitUpdateTask implements kotlin.jvm.functions.Function1 {
   public final HabitEntity habit;
   public final Option info;
   public final List items;
   public final HabitDaoImpl owner;
   public final LocalDateTime time;

   public HabitUpdateTask(HabitDaoImpl owner, HabitEntity habit, Option info, List items, LocalDateTime time) {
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
      Option info = this.info;
      List items = this.items;
      LocalDateTime time = this.time;
      // A static call that takes the owner as its first argument, so the work runs against that
      // DAO instance.
      Object result = HabitDaoImpl.applyRecordDeletionTask(owner, habit, info, items, time);
      return result;
   }
}
