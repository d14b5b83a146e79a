/*
 * Seeds the database in a WorkManager background job. It first stores the bundled categories and
 * presets, then builds one default general reminder per ReminderType and stores them. Last, it
 * enqueues HabitReminderSchedulerWorker. Koin supplies the repositories and bundled content
 * lazily, on first use inside doWork.
 */
package com.brivirel.productive.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import arrow.core.Some
import com.brivirel.productive.DefaultApp
import com.brivirel.productive.R
import com.brivirel.productive.bundled.BundledContent
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.data.repository.CategoryRepository
import com.brivirel.productive.data.repository.GeneralReminderRepository
import com.brivirel.productive.data.repository.PresetRepository
import com.brivirel.productive.reminder.worker.HabitReminderSchedulerWorker
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.threeten.bp.LocalTime
import timber.log.Timber

class InitDbWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    /**
     * Hardcoded data that is added into the database.
     */
    private val bundledContent by inject<BundledContent>()
    private val generalReminderRepository by inject<GeneralReminderRepository>()
    private val categoryRepository by inject<CategoryRepository>()
    private val presetRepository by inject<PresetRepository>()


    override fun doWork(): Result {
        val app = applicationContext as DefaultApp
        val resources = applicationContext.resources

        // Add categories and presets
        categoryRepository.add(bundledContent.categories)
        presetRepository.add(bundledContent.presets)

        // Add default general reminders, one per ReminderType, picked by index
        val times = arrayOf(
            LocalTime.of(8, 50),
            LocalTime.of(9, 10),
            LocalTime.of(13, 10),
            LocalTime.of(18, 10),
            LocalTime.of(21, 10)
        )
        val titles = arrayOf(
            R.string.general_reminder_title_morning,
            R.string.general_reminder_title_breakfast,
            R.string.general_reminder_title_lunch,
            R.string.general_reminder_title_dinner,
            R.string.general_reminder_title_night
        )
        // Only the first and last reminder slots, morning and night, are added to the calendar.
        val addToCalendar = arrayOf(true, false, false, false, true)
        // Each ReminderType is paired with the arrays by its position, so ReminderType must not
        // have more values than these arrays have entries, or the lookup throws. For example, the
        // first type gets 08:50 and the morning title. Entries where StringResId.of yields no
        // value are removed by the Some filter.
        val defaultReminders = ReminderType.values().mapIndexed { index, type ->
            StringResId.of(titles[index], resources).map {
                GeneralReminderEntity(
                    type = type,
                    title = resources.getString(titles[index]),
                    time = times[index],
                    addToCalendar = addToCalendar[index]
                )
            }
        }.filterIsInstance<Some<GeneralReminderEntity>>().map { it.t }
        // Only the reminders that passed the Some filter reach the repository, so this list can be
        // shorter than ReminderType.
        generalReminderRepository.add(defaultReminders)

        // Enqueue rescheduler of HabitReminders
        HabitReminderSchedulerWorker.enqueue(applicationContext)

        Timber.tag("Database").d("InitDbWorker finished work")
        // This path ends in success once every step above returns without an exception.
        return Result.success()
    }
}
