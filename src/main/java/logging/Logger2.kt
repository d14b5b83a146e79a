package logging

import logevents.LogEvent

/** Where a component's log entries go (see app.logging.forComponent). */
fun interface Logger2 {
    fun log(event: LogEvent)
}
