/*
 * Starts a local BackendServer (or takes the one given), stores its URL as the endpoint override
 * in ZenroTecDatastore, then builds the Oracle remote source, response store and endpoint provider
 * on that datastore for tests. The override must be written before the service is built. Every
 * settings loader shares the same responses store and endpoint provider. stop() ends the server
 * and Koin together.
 */
package paying

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.auth.OracleAuthenticationDataStoreImpl
import app.oracle.BaseUrlResolver
import app.oracle.OracleEndpointProviderImpl
import app.zenrotec.ZenroTecDatastore
import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity
import com.dormevan.oracle.OracleApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import oracle.OracleRemoteSource
import oracle.OracleResponseDataStoreImpl
import oracle2.OracleSettingsEntityStore
import oracle2.OracleSettingsLoader
import server.BackendServer
import org.koin.core.context.GlobalContext
import pico.init.PicoTracker

/** The app's Oracle client pointed (by its endpoint_override_oracle setting) at the local server. */
internal class Backend(val server: BackendServer = BackendServer().start()) {
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Looked up lazily, in the Koin graph running at first use, so building a Backend needs no
     * graph.
     */
    val pico: PicoTracker by lazy { GlobalContext.get().get() }
    val service: OracleRemoteSource
    val responses = OracleResponseDataStoreImpl(app)
    val endpointProvider: OracleEndpointProviderImpl

    init {
        val endpoints = ZenroTecDatastore(app)
        // Blocks until the edit is stored, so the BaseUrlResolver built next already finds the
        // server's URL.
        kotlinx.coroutines.runBlocking { endpoints.dataStore.edit { it[endpoints.overrideKey] = server.url } }
        service = OracleRemoteSource(BaseUrlResolver(endpoints), OkHttpClient())
        endpointProvider = OracleEndpointProviderImpl(service, responses) { OracleAuthenticationDataStoreImpl.shared(app) }
    }

    /**
     * One loader kept for the whole test, unlike settingsLoader(), which builds a new one on each
     * call.
     */
    val settings by lazy { settingsLoader() }

    /** A settings loader on this client and its store (each start of the app builds its own). */
    fun settingsLoader() = OracleSettingsLoader(
        OracleSettingsEntityStore(responses, Moshi.Builder().build().adapter(OracleSettingsEntity::class.java)),
        endpointProvider,
        GlobalContext.get().inject<OracleApi>(),
        pico,
    )

    fun stop() {
        server.stop()
        // DefaultApp starts Koin for every test's application.
        org.koin.core.context.stopKoin()
    }
}
