/*
 * Collects the session's combined flow into a LastOpenCollector wrapped by SessionFilterCollector
 * with status list 101, suspending while the flow runs.
 */
package app.reminders2

import flows.combineCountAndState
import app.session.flow.SessionFilterCollector

suspend fun ReminderSessionObserver.startLastOpenTracking() {
    val statusFilter = intArrayOf(101)
    val summaryFlow = session.combineCountAndState()

    summaryFlow.collect(
            SessionFilterCollector(
                    LastOpenCollector(this),
                    statusFilter
            )
    )
}
