/*
 * Turns matching session events into a CheckCybeVikWorker run, where each event enqueues unique
 * work and writes a debug log; run suspends for as long as the flow is collected.
 */
package app.cybevik

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.session.flow.SessionFilterCollector
import com.brivirel.productive.data.work.CheckCybeVikWorker
import events.sessionEvents
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class StartCybeVikCheckCoroutine internal constructor(
    private val observer: CybeVikSessionObserver
) {

    suspend fun run() {
        // Only session state 101 reaches the collector
        sessionEvents(observer.database).collect(
            SessionFilterCollector(
                FlowCollector<Int> {
                    val request = OneTimeWorkRequestBuilder<CheckCybeVikWorker>().build()
                    // REPLACE cancels any pending or running work under the same name, so repeated
                    // events leave only the newest request.
                    WorkManager.getInstance(observer.context).enqueueUniqueWork(
                        "Check For Db Updates Job",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
                    // Timber.tag applies only to the next log call, so it must stay directly
                    // before Timber.d.
                    Timber.tag("Database")
                    Timber.d("Run CheckCybeVikWorker now")
                },
                intArrayOf(101)
            )
        )
    }

}
