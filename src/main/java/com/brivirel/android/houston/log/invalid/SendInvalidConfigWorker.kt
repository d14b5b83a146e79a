/*
 * Runs as a WorkManager job that sends one invalid-config report built from its input data and the
 * Houston components. Missing inputs end the work as a permanent failure, absent components cause
 * a retry, and a failed send is retried up to a limit.
 */
package com.brivirel.android.houston.log.invalid

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.android.houston.HoustonComponentBuilder
import timber.log.Timber

/**
 * Worker that sends an invalid config report.
 */
class SendInvalidConfigWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val violation = inputData.getString("violation")
        if (violation == null) {
            Timber.tag("Houston").a("Can't send invalid config report. Provide violation")
            return Result.failure()
        }
        val source = inputData.getString("source")
        if (source == null) {
            Timber.tag("Houston").a("Can't send invalid config report. Provide source invalid config")
            return Result.failure()
        }

        val components = HoustonComponentBuilder
            .instance
        if (components == null) {
            Timber.tag("Houston").a("Can't send invalid config report now. Houston hasn't been initialized yet")
            // An uninitialized Houston is treated as temporary, and this branch retries without
            // checking the attempt count.
            return Result.retry()
        }

        try {
            InvalidConfigReport(components.api, components.config, violation, source).send()
            Timber.tag("Houston").a("Invalid config report has been sent")
            return Result.success()
        } catch (e: Exception) {
            Timber.tag("Houston").a("Failed to send invalid config report")
        }
        // runAttemptCount counts earlier runs from zero, so a send that keeps throwing retries on
        // runs 0, 1 and 2 and fails on the fourth run. Retries while uninitialized also raise this
        // count.
        return if (runAttemptCount < 3) Result.retry() else Result.failure()
    }

    companion object
}
