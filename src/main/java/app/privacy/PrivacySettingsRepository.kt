/*
 * Persists privacy consents in one Preferences DataStore: the tracker and category maps each as a
 * JSON string, and the acknowledged trackers version as an int. Every read takes the current
 * snapshot with first(), and every store replaces its whole key rather than merging.
 */
package app.privacy

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.holder3.Category
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/** Stored privacy consents: per tracker, per category, and the acknowledged trackers version. */
interface PrivacySettingsRepository {
    suspend fun readTrackerPreferences(): Map<String, Boolean>
    suspend fun storeTrackerPreferences(trackerPrefs: Map<String, Boolean>)
    suspend fun readCategoryPreferences(): Map<Category, Boolean>
    suspend fun storeCategoryPreferences(categoryPrefs: Map<Category, Boolean>)

    /** True once any tracker preferences are stored. */
    suspend fun readTrackerPreference(): Boolean

    /** The acknowledged trackers version, null while none is stored. */
    suspend fun readBannerRefreshIndicator(): Int?
    suspend fun storeAcknowledgedTrackersVersion()
}

/** Keeps the consents in the "privacy-settings-repository" DataStore, as JSON objects. */
class PrivacySettingsRepositoryImpl(private val context: Context) : PrivacySettingsRepository {
    private val privacySettingsKey = stringPreferencesKey("privacy-settings-json")
    private val categorySettingsKey = stringPreferencesKey("category-settings-json")
    private val trackersVersionKey = intPreferencesKey("trackers-version")

    /**
     * With no stored key this is an empty map, unlike the category read, which has defaults.
     */
    override suspend fun readTrackerPreferences(): Map<String, Boolean> =
        context.dataStore.data.first()[privacySettingsKey]?.let(::jsonToBooleanMap) ?: emptyMap()

    override suspend fun storeTrackerPreferences(trackerPrefs: Map<String, Boolean>) {
        context.dataStore.edit { it[privacySettingsKey] = JSONObject(trackerPrefs).toString() }
    }

    /**
     * Names that match no Category are dropped. The defaults apply only when nothing is stored, so
     * a stored map holding just PROFILING yields no TECHNICAL entry.
     */
    override suspend fun readCategoryPreferences(): Map<Category, Boolean> =
        context.dataStore.data.first()[categorySettingsKey]?.let { json ->
            jsonToBooleanMap(json).mapNotNull { (name, enabled) ->
                Category.values().firstOrNull { it.name == name }?.let { it to enabled }
            }.toMap()
        } ?: mapOf(Category.TECHNICAL to true, Category.PROFILING to false, Category.ANALYTICS to false)

    override suspend fun storeCategoryPreferences(categoryPrefs: Map<Category, Boolean>) {
        context.dataStore.edit {
            // Keys are the enum names, which the read side matches back; a renamed constant would
            // lose its stored value.
            it[categorySettingsKey] = JSONObject(categoryPrefs.mapKeys { (category, _) -> category.name }).toString()
        }
    }

    /**
     * Checks presence only, so an empty stored map "{}" still counts as stored.
     */
    override suspend fun readTrackerPreference(): Boolean =
        context.dataStore.data.first()[privacySettingsKey] != null

    override suspend fun readBannerRefreshIndicator(): Int? =
        context.dataStore.data.first()[trackersVersionKey]

    override suspend fun storeAcknowledgedTrackersVersion() {
        // The version written is always 1, so after the first call readBannerRefreshIndicator
        // returns 1.
        context.dataStore.edit { it[trackersVersionKey] = 1 }
    }

    /**
     * Values that are not JSON booleans, such as the string "true", are skipped; malformed JSON
     * throws JSONException out of the read.
     */
    private fun jsonToBooleanMap(json: String): Map<String, Boolean> {
        val jsonObject = JSONObject(json)
        return jsonObject.keys().asSequence()
            .mapNotNull { key -> (jsonObject.opt(key) as? Boolean)?.let { key to it } }
            .toMap()
    }
}
