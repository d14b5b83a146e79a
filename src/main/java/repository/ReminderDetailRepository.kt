package repository

import app.data.query.ReminderDao
import com.brivirel.productive.data.model.view.ReminderDetailView
import org.threeten.bp.LocalTime

/**
 * The habit reminders with their habit's name (the reminderDetails view), as the reminder workers read them.
 */
class ReminderDetailRepository(private val reminderDao: ReminderDao) {

    /** The reminders whose time lies between minTime and maxTime, both included. */
    fun findAll(minTime: LocalTime, maxTime: LocalTime): List<ReminderDetailView> =
        reminderDao.getRemindersBetween(minTime, maxTime)
}
