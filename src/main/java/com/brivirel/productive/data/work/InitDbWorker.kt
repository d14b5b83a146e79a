/*
 * A WorkManager coroutine worker that also implements KoinComponent; its doWork finishes straight
 * away with a success result, and its companion offers an init function that takes a Context and
 * has an empty body.
 */
package com.brivirel.productive.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent

class InitDbWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    override suspend fun doWork() = coroutineScope {
        return@coroutineScope Result.success()
    }

    companion object {
        fun init(context: Context) {
        }
    }
}
