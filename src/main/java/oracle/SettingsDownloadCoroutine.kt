/*
 * Downloads the default settings and, if an overrides URL is given, the override settings in
 * parallel on the IO dispatcher. Each download's duration is written into the caller's reference
 * cell. The result pairs the defaults map with the overrides map, or null overrides when there is
 * no URL. A failed fetch cancels the scope and propagates.
 */
package oracle

import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SettingsFetcher.downloadSettingsCoroutine(
    defaultsUrl: String,
    overridesUrl: String?,
    defaultsMs: Ref.ObjectRef<Duration>,
    overridesMs: Ref.ObjectRef<Duration?>
): SettingsFetcher.DownloadResult = coroutineScope {
    // Defaults and overrides are downloaded in parallel, each recording its own download time.
    val defaultsDef = async(Dispatchers.IO) {
        val mark = TimeSource.Monotonic.markNow()
        val settings = fetchSettings(defaultsUrl)
        defaultsMs.element = mark.elapsedNow()
        settings
    }
    val overridesDef = async(Dispatchers.IO) {
        // A null URL skips the fetch, leaving overridesMs as it was.
        overridesUrl?.let {
            val mark = TimeSource.Monotonic.markNow()
            val settings = fetchSettings(it)
            overridesMs.element = mark.elapsedNow()
            settings
        }
    }
    val d = defaultsDef.await().map
    val o = overridesDef.await()?.map
    SettingsFetcher.DownloadResult(defaults = d, overrides = o)
}
