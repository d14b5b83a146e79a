/*
 * Waits for the broadcast that the app's own package was replaced and hands the follow-up work to
 * WorkManager as one UpdateWorker run. Broadcasts with any other action are ignored.
 */
package com.brivirel.productive.util.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.koin.core.component.KoinComponent
import timber.log.Timber

class UpdateReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // Timber.tag applies only to the next log call, so it sits directly before the debug
            // line.
            Timber.tag("UpdateDetector")
            Timber.d(String.format("Received broadcast for %s", intent.action))
            val workRequest = OneTimeWorkRequest.Builder(UpdateWorker::class.java).build()
            val workManager: WorkManager = WorkManager.getInstance(context)
            workManager.enqueue(workRequest)
        }
    }
}
