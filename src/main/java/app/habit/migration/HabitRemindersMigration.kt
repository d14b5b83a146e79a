package app.habit.migration

import android.content.Context
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.AppLogger
import storage.DatabaseBase
import i3.OneTimeWorkRequest
import work.runtime.WorkCleaner

/**
 * Enqueues the reminders scheduler worker.
 */
class HabitRemindersMigration(ctx: Context) : DatabaseBase.Callback() {

    val context = ctx
    /**
     * The database handle is not used. Each call builds and enqueues a new one-time scheduler
     * request.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        val request = OneTimeWorkRequest.Builder(HabitRemindersSchedulerWorker::class.java).build()
        WorkCleaner.getInstance(context).enqueue(request)
        val logger = AppLogger.instance
        logger.tag("HabitReminders")
        logger.debug("Run reminders scheduler worker")
    }
}
