/*
 * Reads the preference as a Boolean for the live data, using the given default when the key is
 * absent.
 */
package app.prefs3

import android.content.SharedPreferences

class BooleanPreference(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Boolean
): SharedPreferenceLiveData<Boolean>(
    preferences,
    key,
    defaultValue
) {
    override fun readValue(key: String, default: Boolean): Boolean = preferences.getBoolean(
        key,
        default
    )
}
