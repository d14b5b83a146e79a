package app.auth

import app.lazy.Lazy
import com.dormevan.oracle.models.IdentityToken
import kotlinx.coroutines.flow.Flow

/**
 * The sign-in token store that OracleAuthenticator reads and writes (the Java interface of the same
 * name is the decompiled form of another version, taking continuations, and stays out).
 */
interface AuthenticationDataStore {
    /** The stored identity, emitted again whenever it is stored or cleared. */
    fun getState(): Flow<IdentityToken?>

    suspend fun storeIdentityToken(identityToken: IdentityToken)

    suspend fun storeRefreshToken(refreshToken: String)

    /** Forgets the identity and the refresh token. */
    suspend fun clear()

    /** The process's one store, made on first use (the Java interface's Companion, as EndpointProviderFactory shares it). */
    companion object : Lazy<AuthenticationDataStore>()
}
