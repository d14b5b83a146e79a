/*
 * Pairs a session tracker and time-of-day settings with its own coroutine scope, so collectors
 * launched here can reach both.
 */
package app.reminders2

import app.schedule.ui.TimeOfDaySettings
import app.session.SessionTracker
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

class ReminderSessionObserver(
        val session: SessionTracker,
        val preferences: TimeOfDaySettings
) : CoroutineScope {

    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * The getter returns the same single-thread dispatcher every time, so all coroutines in this
     * scope share that one thread.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
