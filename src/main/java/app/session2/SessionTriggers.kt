package app.session2

import android.content.SharedPreferences
import app.session.SessionTracker
import app.session.flow.ReminderProvider
import app.triggers.TriggerEvent
import events.sessionEvents
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import timber.log.Timber

/**
 * The session tracker's triggers: at each session start (101) the triggers of [provider]'s list
 * that are due (see TriggerItem) go to the consumer; one it takes is consumed and does not fire
 * again. The session count, the first session's day and the consumed tags are kept in [preferences].
 */
class SessionTriggers(
    private val preferences: SharedPreferences,
    private val provider: ReminderProvider,
    private val consumer: () -> TriggerConsumer,
) : CoroutineScope by CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, t -> Timber.e(t) }) {

    suspend fun observe(tracker: SessionTracker) {
        sessionEvents(tracker).filter { it == 101 }.collect { onSessionStarted(System.currentTimeMillis()) }
    }

    fun onSessionStarted(now: Long) {
        val day = TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now))
        val firstDay = preferences.getLong("first_session_day", day)
        val sessions = preferences.getLong("session_count", 0L) + 1
        val consumed = preferences.getStringSet("consumed_triggers", emptySet())!!.toMutableSet()
        val counts = mapOf(1L to sessions, 2L to day - firstDay + 1)
        for (item in provider.reminders) {
            val count = counts[item.intervalUnit] ?: continue
            if (item.tag !in consumed && count > item.startOffset && consumer().onTriggerEvent(TriggerEvent(item.tag))) {
                consumed += item.tag
            }
        }
        preferences.edit().putLong("first_session_day", firstDay).putLong("session_count", sessions)
            .putStringSet("consumed_triggers", consumed).apply()
    }
}
