/*
 * Reminder DAO whose two reads both run through DBUtil.performBlocking as read-only operations
 * outside a transaction. getRemindersForHabit uses HabitRemindersOrStats kind 0, which returns the
 * habit's reminders ordered by time. getAllReminders uses ReminderLoadTask kind 1. Each result is
 * cast unchecked to a List.
 */
package app.data.query;

import app.db.schema.TypeConverters;
import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;

import java.util.List;

public final class HabitReminderDaoImpl extends HabitReminderDao {
   public final TypeConverters converters;
   public final DefaultDatabase_Impl database;

   public HabitReminderDaoImpl(DefaultDatabase_Impl database) {
      this.database = database;
      this.converters = new TypeConverters();
   }

   @Override
   public final List<HabitReminderEntity> getAllReminders() {
      ReminderLoadTask task = new ReminderLoadTask(this, 1);
      return (List)androidx.room.util.DBUtil.performBlocking(this.database, true, false, task);
   }

   @Override
   public final List<HabitReminderEntity> getRemindersForHabit(ValidId id) {
      // Kind 0 makes the task cast its key to ValidId, so the id must be one.
      HabitRemindersOrStats query = new HabitRemindersOrStats(this, id, 0);
      return (List)androidx.room.util.DBUtil.performBlocking(this.database, true, false, query);
   }
}
