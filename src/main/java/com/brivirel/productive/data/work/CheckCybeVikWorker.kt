/*
 * Decides at run time whether the stored schedule must be regenerated. It takes the last record
 * from RecordHolder and asks whether that record's date-time is outdated; with no record the
 * answer is true. If so, it enqueues UpdateDbWorker, which later sets the shared updated flag; if
 * not, it sets that flag to true itself.
 */
package com.brivirel.productive.data.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.challenge.RecordHolder
import arrow.core.getOrElse
import arrow.core.toOption
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class CheckCybeVikWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    private val checkUpdatesUseCase by inject<RecordHolder>()
    private val dbUpdatedSubject by inject<MutableStateFlow<Boolean?>>(named("KOIN_DB_UPDATED_WATCHER"))

    override fun doWork(): Result {
        // Without any stored record the schedule has to be generated
        val needsUpdate: Boolean = checkUpdatesUseCase.lastRecord().toOption()
            .map { it.dateTime }
            .map { lastDateTime -> checkUpdatesUseCase.isOutdated(lastDateTime) }
            .getOrElse { true }

        if (needsUpdate) {
            // REPLACE cancels any existing work under this unique name, so only the newest update
            // request remains.
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(
                    "Update Records Job",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(UpdateDbWorker::class.java).build()
                )
            Timber.tag("Database").d("Run UpdateDbWorker now")
        } else {
            Timber.tag("Database").d("Db schedule is up to date")
            dbUpdatedSubject.value = true
        }

        // Both branches report success, so WorkManager does not retry this check.
        return Result.Success()
    }
}
