/*
 * Regenerates habit stats through HabitStatsUpdater, sets the shared updated flag to true, then
 * queues CheckCybeVikWorker to run again at the start of the next month. Together the two workers
 * form a cycle in which each check may trigger this worker and each run of this worker schedules
 * the next check.
 */
package com.brivirel.productive.data.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.habits.dates.firstDayOfNextMonth
import app.habits.dates.toStartOfDay
import app.habit.schedule.HabitStatsUpdater
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit

class UpdateDbWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    private val recordGeneratorUseCase by inject<HabitStatsUpdater>()
    private val dbUpdatedSubject by inject<MutableStateFlow<Boolean?>>(named("KOIN_DB_UPDATED_WATCHER"))

    override fun doWork(): Result {
        recordGeneratorUseCase.updateHabitStats()
        // Set only after updateHabitStats returns; if it throws, the flag keeps its value and no
        // next check is scheduled.
        dbUpdatedSubject.value = true
        Timber.tag("Database").d("UpdateDbWorker finished work")

        // Schedule the next check for updates
        val now = LocalDateTime.now()
        val startOfNextMonth = LocalDate.now().firstDayOfNextMonth().toStartOfDay()

        // At 15:30 on the last day of a month, with the next month starting at midnight, the delay
        // is 8.5 hours, or 30600 seconds; any sub-second part is dropped.
        val durationToNextMonth = Duration.between(
            now,
            startOfNextMonth
        ).seconds

        // REPLACE discards an earlier queued check, so only this delayed one remains.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "Check For Db Updates Job",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(CheckCybeVikWorker::class.java)
                .setInitialDelay(
                    durationToNextMonth,
                    TimeUnit.SECONDS
                )
                .build()
        )

        Timber.tag("Database").d("Run CheckCybeVikWorker at $startOfNextMonth(+$durationToNextMonth)")

        return Result.Success()
    }
}
