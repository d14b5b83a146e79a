package app.reminders2

import app.flow.UtilsFactory
import app.session.flow.SessionFilterCollector

suspend fun ReminderSessionObserver.startLastOpenTracking() {
    val statusFilter = intArrayOf(101)
    val summaryFlow = UtilsFactory.combineCountAndState(session)

    // Suspends while summaryFlow emits. Values pass through SessionFilterCollector with
    // statusFilter before reaching LastOpenCollector.
    summaryFlow.collect(
            SessionFilterCollector(
                    LastOpenCollector(this),
                    statusFilter
            )
    )
}
