/*
 * Room callback that, each time the database opens, enqueues a one-time reminders scheduler work
 * request and logs that it did.
 */
package app.habit.migration

import android.content.Context
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.AppLogger
import androidx.room.RoomDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Enqueues the reminders scheduler worker.
 */
class HabitRemindersMigration(ctx: Context) : RoomDatabase.Callback() {

    val context = ctx
    override fun onOpen(db: SupportSQLiteDatabase) {
        val request = OneTimeWorkRequest.Builder(HabitRemindersSchedulerWorker::class.java).build()
        // WorkManager.getInstance needs the stored context; each open enqueues a new request,
        // since no unique work name is given.
        WorkManager.getInstance(context).enqueue(request)
        val logger = AppLogger.instance
        logger.tag("HabitReminders")
        logger.debug("Run reminders scheduler worker")
    }
}
