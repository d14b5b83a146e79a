package app.auth

import android.content.Context
import android.content.SharedPreferences
import com.dormevan.oracle.models.IdentityToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Keeps the identity token and the refresh token in the encrypted preferences that
 * [EncryptedPrefsFactory] opens, and emits the identity as it changes.
 */
class OracleAuthenticationDataStoreImpl(private val prefs: SharedPreferences) : AuthenticationDataStore {
    constructor(context: Context) : this(EncryptedPrefsFactory.createEncryptedPrefs(context, PREFS_NAME))

    private val state = MutableStateFlow(prefs.getString(KEY_IDENTITY_TOKEN, null)?.let(IdentityToken::parse))

    override fun getState(): Flow<IdentityToken?> = state

    override suspend fun storeIdentityToken(identityToken: IdentityToken) {
        withContext(Dispatchers.IO) { prefs.edit().putString(KEY_IDENTITY_TOKEN, identityToken.token).commit() }
        state.value = identityToken
    }

    override suspend fun storeRefreshToken(refreshToken: String) {
        withContext(Dispatchers.IO) { prefs.edit().putString(KEY_REFRESH_TOKEN, refreshToken).commit() }
    }

    override suspend fun clear() {
        withContext(Dispatchers.IO) { prefs.edit().remove(KEY_IDENTITY_TOKEN).remove(KEY_REFRESH_TOKEN).commit() }
        state.value = null
    }

    companion object {
        const val PREFS_NAME = "oracle_authentication"
        const val KEY_IDENTITY_TOKEN = "identity_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"

        /** The shared store: the sign-in's, which setup also hands the anonymous identity. */
        fun shared(context: Context): AuthenticationDataStore = AuthenticationDataStore.get { OracleAuthenticationDataStoreImpl(context) }
    }
}
