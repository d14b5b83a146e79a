/*
 * Runs as a WorkManager job that sends one missed-distribution report for the reason in its input
 * data. A missing reason fails permanently, an uninitialized Houston retries, and a failed send
 * retries a bounded number of times.
 */
package com.brivirel.android.houston.log.missed

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.android.houston.HoustonComponentBuilder
import timber.log.Timber

/**
 * Worker that sends a missed distribution report.
 */
class SendMissedDistributionWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val reason = inputData.getString("reason")
        if (reason == null) {
            Timber.tag("Houston").a("Can't send missed distribution report. Provide reason")
            return Result.failure()
        }

        val components = HoustonComponentBuilder.instance
        if (components == null) {
            Timber.tag("Houston").a("Can't send missed distribution report now. Houston hasn't been initialized yet")
            // This retry ignores the attempt count, so the job keeps waiting for initialization.
            return Result.retry()
        }

        try {
            MissedDistributionReport(components.api, components.config, reason).send()
            Timber.tag("Houston").a("Missed distribution report has been sent")
            return Result.success()
        } catch (e: Exception) {
            Timber.tag("Houston").a("Failed to send missed distribution report")
        }
        // With runAttemptCount at 0, 1 or 2 the job retries, and at 3, its fourth run, it gives
        // up. Earlier uninitialized retries count toward this limit.
        return if (runAttemptCount < 3) Result.retry() else Result.failure()
    }

    companion object
}
