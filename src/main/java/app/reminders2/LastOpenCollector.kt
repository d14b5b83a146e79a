/*
 * Each emitted value triggers a write of the current time, as epoch milliseconds, under
 * "last_open" in the observer's preferences; the emitted number itself is ignored.
 */
package app.reminders2

import androidx.core.content.edit
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class LastOpenCollector(private val observer: ReminderSessionObserver) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The local time is resolved through the system zone, so the stored value is an absolute
        // instant.
        val timeInMillis = LocalDateTime
                .now()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        observer
                .preferences
                .preferences
                .edit {
                    putLong("last_open", timeInMillis)
                }
    }
}
