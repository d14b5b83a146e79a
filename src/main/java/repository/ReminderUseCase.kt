/*
 * Passes the reminders screen's reads and writes of general reminders to ReminderDao2, keyed by
 * ReminderType; the observed flow is cast to a list of GeneralReminderEntity.
 */
package repository

import app.data.query.ReminderDao2
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalTime

/**
 * The general reminders as the reminders screen reads and changes them.
 */
class ReminderUseCase(val reminderDao: ReminderDao2) {

    /**
     * The cast is unchecked, so an element of another type fails only where it is used as a
     * GeneralReminderEntity.
     */
    @Suppress("UNCHECKED_CAST")
    fun reminders(): Flow<List<GeneralReminderEntity>> =
        reminderDao.observeReminders() as Flow<List<GeneralReminderEntity>>

    fun setTime(type: ReminderType, time: LocalTime) = reminderDao.setReminderTime(type, time)

    fun setEnabled(type: ReminderType, enabled: Boolean) = reminderDao.setReminderEnabled(type, enabled)
}
