package auth

import android.content.Context
import android.util.Base64
import com.brivirel.platforms.auth.data.JwtPayload
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import storage.PreferencesStore

/**
 * Stands in for the old auth SDK's helper (its preferences store, served by no registry), which
 * support.ServiceLocator hands to the old auth HTTP client: the signed-in user's "token" (a JWT) and
 * "refreshToken" in the app's "auth-prefs" preferences (the file name is this stand-in's).
 */
class AuthHelper : PreferencesStore {
    // Opened again for each use: the helper is process-wide, the app's context comes from its graph.
    override val preferences: Lazy<PreferencesStore.Preferences>
        get() = lazyOf(PreferencesStore.Preferences(lazy {
            GlobalContext.get().get<Context>().getSharedPreferences("auth-prefs", Context.MODE_PRIVATE)
        }))

    override fun decodePayload(): JwtPayload? =
        preferences.value.sharedPreferences.value.getString("token", null)?.let { token ->
            val payload = Base64.decode(token.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            Gson().fromJson(String(payload, Charsets.UTF_8), JwtPayload::class.java)
        }
}
