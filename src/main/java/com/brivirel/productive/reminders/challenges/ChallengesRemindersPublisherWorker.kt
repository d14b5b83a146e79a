/*
 * Reads the alarm's trigger time and widens it to the whole minute it falls in. It then publishes
 * the reminders of today's unfinished, reminder-enabled challenges whose time lands in that
 * minute. Challenge data comes from the injected DAO, and the notification goes through a notifier
 * looked up in Koin by name. Success is returned whether or not anything was shown, so the
 * scheduler worker chained after it runs in both cases.
 */
package com.brivirel.productive.reminders.challenges

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.productive.data.model.view.ChallengeReminderView
import reminder.notification.ReminderNotifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.data.query.ChallengeDao
import timber.log.Timber

/**
 * Shows the reminders of unfinished challenges that are due at the trigger time
 */
class ChallengesRemindersPublisherWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    override fun doWork(): Result {
        // The conversion uses the device's zone, so the times compared are local wall-clock times.
        val triggerReminderDateTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(inputData.getLong("triggerAtMillis", -1L)),
            ZoneId.systemDefault(),
        )
        // For example, a trigger at 08:30:12 gives 08:30:00.000000000 to 08:30:59.999999999. A
        // reminder stored as 08:30 then matches even if the alarm fires late within that minute.
        val minTime = triggerReminderDateTime.toLocalTime()
            .withSecond(0)
            .withNano(0)
        val maxTime = triggerReminderDateTime.toLocalTime()
            .withSecond(59)
            .withNano(999_999_999)

        Timber.tag("ChallengesReminders").d("Find all reminders between minTime=$minTime, maxTime=$maxTime")

        // Challenges are looked up for the current date rather than the trigger's date, and
        // finished ones and those whose reminders are switched off are skipped.
        var reminders: List<ChallengeReminderView> = repository.getChallengesWithReminders(LocalDate.now())
            .filter { it.challenge.isRemindersEnabled }
            .filterNot { it.challenge.isDone }
            .flatMap { it.reminders }

        reminders = reminders
            .filter { it.time >= minTime && it.time <= maxTime }
        if (reminders.isEmpty()) {
            Timber.tag("ChallengesReminders").d("Reminders are empty")
            return Result.Success()
        }

        Timber.tag("ChallengesReminders").d("Found ${reminders.size} reminders between minTime=$minTime, maxTime=$maxTime")
        // All matching reminders go out in a single publish call.
        notifier.publish(1, reminders)
        return Result.Success()
    }

    private val notifier: ReminderNotifier<ChallengeReminderView> by inject(named("KOIN_CHALLENGES_REMINDERS_PUBLISHER"))

    private val repository: ChallengeDao by inject()
}
