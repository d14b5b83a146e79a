package trackingsettings

import android.content.SharedPreferences

/**
 * Whether Pico tracks events, kept in its own preferences; tracking is on until switched off.
 */
class TrackingSettingsRepository(private val preferences: SharedPreferences) {
    fun isTrackingEnabled(): Boolean = preferences.getBoolean("tracking_enabled", true)

    fun setTrackingEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("tracking_enabled", enabled).apply()
    }
}
