/*
 * Stateless, empty implementation of HabitRemindersPublisherWorker.ReminderMarker with a
 * no-argument constructor.
 */
package app.reminders2;

import com.brivirel.productive.reminders.habit.HabitRemindersPublisherWorker;

public final class HabitReminderCallback implements HabitRemindersPublisherWorker.ReminderMarker {

   public HabitReminderCallback() {
   }
}
