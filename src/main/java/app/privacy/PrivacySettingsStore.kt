/*
 * Persists privacy choices through the data-store wrapper as three entries: a JSON object of
 * tracker name to enabled flag, a JSON object of category name to enabled flag, and an integer
 * acknowledged-trackers version. Each public method wraps its data-store access in
 * runSuspendCatching and, on failure, logs an ERROR event with the stack trace to the analytics
 * tracker instead of throwing. Callers therefore get a fallback value or a silent no-op. Reads
 * return defaults when nothing is stored or the read fails, and both JSON readers use
 * jsonToBooleanMap to drop non-boolean entries.
 */
package app.privacy

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.crypto2.getOrNull
import app.crypto2.onFailure
import app.crypto2.runSuspendCatching
import app.holder3.Category
import app.logging.LogEvent
import app.logging.params.PicoEventParamsFactory
import app.logging.params.PicoEventParamsPairs
import app.ui.model.AnalyticsTracker
import org.json.JSONException
import org.json.JSONObject

public class PrivacySettingsStore(
    private val dataSource: PrivacyDataStoreWrapper,
    private val errorReporter: AnalyticsTracker
) {
    /**
     * Each JSON key holds a whole map, so every store call overwrites the previous string rather
     * than merging entries into it.
     */
    private val privacySettingsKey = stringPreferencesKey("privacy-settings-json")
    private val categorySettingsKey = stringPreferencesKey("category-settings-json")

    /**
     * Written only by updateAcknowledgedTrackersVersion and compared against 1 in
     * readBannerRefreshIndicator, so both must change together.
     */
    private val trackersVersionKey = intPreferencesKey("trackers-version")

    public suspend fun storeTrackerPreferences(trackerPrefs: Map<String, Boolean>) {
        runSuspendCatching {
            // The map becomes one JSON object, e.g. {a=true} becomes {"a":true}; an empty map is
            // stored as {}, which reads back as an empty map but still counts as present for
            // readTrackerPreference.
            val serialized: JSONObject = JSONObject(trackerPrefs)
            dataSource.write(this.privacySettingsKey, serialized.toString())
        }.onFailure { error ->
            errorReporter.log(
                event = LogEvent(
                    category = listOf("legal", "privacy", "preferences", "tracker", "store"),
                    severity = LogEvent.Severity.ERROR,
                    message = "Error while storing tracker preferences: ${error.message}",
                    params =
                        PicoEventParamsFactory.create(
                            PicoEventParamsPairs.pair(
                                "stacktrace",
                                error.stackTraceToString(),
                            ),
                        ),
                ),
            )
        }
    }

    /**
     * Returns an empty map both when no JSON has been stored and when reading or parsing fails, so
     * callers cannot tell the two cases apart.
     */
    public suspend fun readTrackerPreferences(): Map<String, Boolean> =
        runSuspendCatching {
            this.dataSource.read(this.privacySettingsKey)?.let { jsonString ->
                val jsonObject = JSONObject(jsonString)
                jsonToBooleanMap(jsonObject)
            }
        }.onFailure { error ->
            errorReporter.log(
                event = LogEvent(
                    category = listOf("legal", "privacy", "preferences", "tracker", "read"),
                    severity = LogEvent.Severity.ERROR,
                    message = "Error while reading tracker preferences: ${error.message}",
                    params =
                        PicoEventParamsFactory.create(
                            PicoEventParamsPairs.pair(
                                "stacktrace",
                                error.stackTraceToString(),
                            ),
                        ),
                ),
            )
        }.getOrNull() ?: emptyMap()

    public suspend fun storeCategoryPreferences(categoryPrefs: Map<Category, Boolean>) {
        runSuspendCatching {
            // Categories are keyed by enum name and readCategoryPreferences matches that exact
            // name, so renaming a Category constant makes its stored value disappear on the next
            // read.
            val serialized: JSONObject = JSONObject(categoryPrefs.mapKeys { (category, _) -> category.name })
            dataSource.write(this.categorySettingsKey, serialized.toString())
        }.onFailure { error ->
            errorReporter.log(
                event = LogEvent(
                    category = listOf("legal", "privacy", "preferences", "category", "store"),
                    severity = LogEvent.Severity.ERROR,
                    message = "Error while storing category preferences: ${error.message}",
                    params =
                        PicoEventParamsFactory.create(
                            PicoEventParamsPairs.pair(
                                "stacktrace",
                                error.stackTraceToString(),
                            ),
                        ),
                ),
            )
        }
    }

    public suspend fun readCategoryPreferences(): Map<Category, Boolean> =
        runSuspendCatching {
            this.dataSource.read(this.categorySettingsKey)
                ?.let { jsonString ->
                    val json = JSONObject(jsonString)
                    // Names with no matching Category are dropped, so
                    // {"ANALYTICS":true,"OLD":false} reads back as {ANALYTICS=true}. If every name
                    // is unknown the result is an empty map, not the default below, because that
                    // default applies only when nothing is stored or the read fails.
                    jsonToBooleanMap(json).mapNotNull { (category, enabled) ->
                        Category.values().firstOrNull { it.name == category }
                            ?.let { parsed -> parsed to enabled }
                    }.toMap()
                }
        }.onFailure { error ->
            errorReporter.log(
                event = LogEvent(
                    category = listOf("legal", "privacy", "preferences", "category", "read"),
                    severity = LogEvent.Severity.ERROR,
                    message = "Error while reading category preferences: ${error.message}",
                    params =
                        PicoEventParamsFactory.create(
                            PicoEventParamsPairs.pair(
                                "stacktrace",
                                error.stackTraceToString(),
                            ),
                        ),
                ),
            )
        }.getOrNull()
            ?: mapOf(
                Category.TECHNICAL to true,
                Category.PROFILING to false,
                Category.ANALYTICS to false,
            )

    public suspend fun readTrackerPreference(): Boolean =
        runSuspendCatching {
            // True as soon as any tracker JSON string has been stored, whatever it contains,
            // including an empty {}; the stored preferences themselves are not parsed.
            this.dataSource.read(this.privacySettingsKey) != null
        }.onFailure { error ->
            errorReporter.log(
                event = LogEvent(
                    category = listOf("legal", "privacy", "preferences", "tracker", "read"),
                    severity = LogEvent.Severity.ERROR,
                    message = "Error while reading tracker preferences: ${error.message}",
                    params =
                        PicoEventParamsFactory.create(
                            PicoEventParamsPairs.pair(
                                "stacktrace",
                                error.stackTraceToString(),
                            ),
                        ),
                ),
            )
        }.getOrNull() ?: false

    public suspend fun updateAcknowledgedTrackersVersion() {
        runSuspendCatching {
            // Always writes the constant 1, which makes readBannerRefreshIndicator return false
            // from then on.
            this.dataSource.write(this.trackersVersionKey, 1)
        }.onFailure { error ->
            errorReporter.log(
                event = LogEvent(
                    category = listOf("legal", "privacy", "trackersVersion", "store"),
                    severity = LogEvent.Severity.ERROR,
                    message =
                        "Error while updating the acknowledged trackers version: ${error.message}",
                    params =
                        PicoEventParamsFactory.create(
                            PicoEventParamsPairs.pair(
                                "stacktrace",
                                error.stackTraceToString(),
                            ),
                        ),
                ),
            )
        }
    }

    public suspend fun readBannerRefreshIndicator(): Boolean? =
        runSuspendCatching {
            // Null when no version was ever written, true for a stored value below 1 such as 0,
            // and false for 1 or more; a failed read is logged and also gives null.
            this.dataSource.read(this.trackersVersionKey)?.let { storedVersion -> storedVersion < 1 }
        }.onFailure { error ->
            errorReporter.log(
                event = LogEvent(
                    category = listOf("legal", "privacy", "bannerRefresh", "read"),
                    severity = LogEvent.Severity.ERROR,
                    message = "Error while reading banner refresh indicator: ${error.message}",
                    params =
                        PicoEventParamsFactory.create(
                            PicoEventParamsPairs.pair(
                                "stacktrace",
                                error.stackTraceToString(),
                            ),
                        ),
                ),
            )
        }.getOrNull()

    private fun jsonToBooleanMap(jsonObject: JSONObject): Map<String, Boolean> {
        val catPrefs = mutableMapOf<String, Boolean>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                // getBoolean accepts JSON booleans and the strings "true"/"false" in any letter
                // case, so {"a":true,"b":"FALSE","c":3} yields {a=true, b=false}, with c skipped.
                val enabled = jsonObject.getBoolean(key)
                catPrefs[key] = enabled
            } catch (e: JSONException) {
                // Entries that are not booleans are skipped.
            }
        }
        return catPrefs
    }
}
