package repository

import app.data.query.HabitReminderDao
import app.data.query.ReminderDao
import com.brivirel.productive.data.model.view.ReminderDetailView
import org.threeten.bp.LocalTime

/**
 * The habit reminders with their habit's name (the reminderDetails view), as the reminder workers read them.
 */
class ReminderDetailRepository(private val reminderDao: ReminderDao, private val habitReminders: HabitReminderDao) {

    /** The switched-on reminders whose time lies between minTime and maxTime, both included (the view has no switch). */
    fun findAll(minTime: LocalTime, maxTime: LocalTime): List<ReminderDetailView> {
        val switchedOn = habitReminders.allReminders.filter { it.enabled }.map { it.id }.toSet()
        return reminderDao.getRemindersBetween(minTime, maxTime).filter { it.id in switchedOn }
    }
}
