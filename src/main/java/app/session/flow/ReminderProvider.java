/*
 * Declares one method that supplies reminders as a list of TriggerItem.
 */
package app.session.flow;

import java.util.List;

import app.triggers.TriggerItem;

public interface ReminderProvider {
    List<TriggerItem> getReminders();
}
