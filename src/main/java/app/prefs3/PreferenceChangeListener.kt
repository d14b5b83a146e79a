package app.prefs3

import android.content.SharedPreferences

/**
 * Refreshes the value of [preferenceLiveData] whenever its key changes in [SharedPreferences].
 */
class PreferenceChangeListener<T>(
    private val preferenceLiveData: SharedPreferenceLiveData<T>
): SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Changes to other keys leave the value untouched; the default is used once the key is
     * removed.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // When the watched key changes, read the preference and update the value
        @Suppress("UNCHECKED_CAST")
        if (key == preferenceLiveData.key) preferenceLiveData.value = preferenceLiveData.readValue(
            key,
            preferenceLiveData.defaultValue
        ) as T
    }
}
