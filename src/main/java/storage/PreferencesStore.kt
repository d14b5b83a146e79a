package storage

import android.content.SharedPreferences
import com.brivirel.platforms.auth.data.JwtPayload

/** Where the old auth stack keeps its sign-in preferences (written from its callers, which only hold it). */
interface PreferencesStore {
    /** The preferences, opened on first use. */
    val preferences: Lazy<Preferences>

    /** The payload of the stored sign-in token (a JWT), null when none is stored. */
    fun decodePayload(): JwtPayload?

    class Preferences(val sharedPreferences: Lazy<SharedPreferences>)
}
