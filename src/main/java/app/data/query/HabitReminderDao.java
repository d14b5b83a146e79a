/*
 * Declares two reminder lookups, one for a single habit and one for every stored reminder, each
 * returned as a list.
 */
package app.data.query;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitReminderEntity;

import java.util.List;

public abstract class HabitReminderDao {

    public abstract List<HabitReminderEntity> getRemindersForHabit(ValidId habitId);

    public abstract List<HabitReminderEntity> getAllReminders();
}
