/*
 * Declares general reminder access: all reminders as a list or as an observed Flow, one reminder
 * by type, and setters for a type's time and enabled flag.
 */
package app.data.query;

import com.brivirel.productive.data.model.ReminderType;
import com.brivirel.productive.data.model.entity.GeneralReminderEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import org.threeten.bp.LocalTime;

public abstract class ReminderDao2 {

    public abstract List getAllReminders();

    public abstract void setReminderTime(ReminderType type, LocalTime time);

    public abstract void setReminderEnabled(ReminderType type, boolean enabled);

    public abstract GeneralReminderEntity getReminder(ReminderType reminderType);

    public abstract Flow observeReminders();
}
