package app.data

import app.data.query.ReminderDao2
import com.brivirel.productive.data.model.entity.GeneralReminderEntity

/**
 * The general reminders (plan, morning, afternoon, evening, summary) that are switched on; their
 * alarms are what HabitsRemindersSchedulerWorker sets again.
 */
class ReminderDataSource(private val reminderDao: ReminderDao2) {

    fun all(): List<GeneralReminderEntity> =
        reminderDao.allReminders.filterIsInstance<GeneralReminderEntity>().filter { it.enabled }
}
