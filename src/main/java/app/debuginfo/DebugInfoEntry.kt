package app.debuginfo

import app.codec.tertiary.PicoEventParams

/** One named value that goes with a logged event. Written from its caller (SecurityProviderInstaller). */
sealed class DebugInfoEntry(val key: String) {
    class BooleanEntry(key: String, val value: Boolean) : DebugInfoEntry(key)
}

/** The [entries] as the parameters of the logged event. */
fun debugInfoOf(vararg entries: DebugInfoEntry): PicoEventParams = PicoEventParams().apply {
    for (entry in entries) when (entry) {
        is DebugInfoEntry.BooleanEntry -> putBoolean(entry.key, entry.value)
    }
}
