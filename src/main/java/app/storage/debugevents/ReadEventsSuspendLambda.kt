/*
 * Runs readOldestEvents for the given until value and, if it fails, maps the failure into a
 * critical IO ReminderEvent that keeps the original error as its cause.
 */
package app.storage.debugevents

import app.errors.ReminderEvent
import app.functional.mapFailure
import app.functional.runSuspendCatching

/** Reads a list of debug events. */
public suspend fun EventStorageManagerImpl.readEvents(until: Long) =
    runSuspendCatching { readOldestEvents(until) }
        .mapFailure {
          ReminderEvent(
              source = "DebugEventStorageManager",
              type = ReminderEvent.Type.IO,
              severity = ReminderEvent.Severity.CRITICAL,
              description = "Failed to store a debug event.",
              cause = it)
        }
