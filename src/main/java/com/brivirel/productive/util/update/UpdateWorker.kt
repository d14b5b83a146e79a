/*
 * A background job that applies pending update tasks after the app is updated. It picks tasks
 * using the same version, consumption and uniqueness rules as the session What's New provider,
 * runs each one in list order and records it as consumed.
 */
package com.brivirel.productive.util.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import arrow.core.Some
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.background.UpdateDetector
import app.background.VersionCodeMapper
import app.background.WhatsNewBase
import timber.log.Timber

class UpdateWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved through Koin on first access, which happens inside doWork.
     */
    private val repository: UpdateDetector by lazy { get() }

    override suspend fun doWork(): Result = coroutineScope {
        val version = repository.fetchPackageInfo().map(VersionCodeMapper)
        val tasks =
            if (version is Some) {
                repository.tasks
                    .filterIsInstance<WhatsNewBase<*>>()
                    .filter { task ->
                        task.priority >= version.value && !repository.isConsumed(
                        task.name
                    ) &&
                            (task.unique || repository.wasUpdated())
                    }
            } else {
                emptyList()
            }
        for (task in tasks) {
            Timber.tag("UpdateDetector")
            Timber.d("Consume update: id=" + task.name)
            task.execute()
            // Marking happens only after execute returns, so a task that throws is not recorded
            // and stays eligible for a later run.
            repository.consumeUpdate(task.name)
        }
        Result.success()
    }

}
