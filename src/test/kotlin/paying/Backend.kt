package paying

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.oracle.BaseUrlResolver
import app.zenrotec.ZenroTecDatastore
import okhttp3.OkHttpClient
import oracle.OracleRemoteSource
import oracle2.OracleSettingsLoader
import oracle2.SettingsSource
import server.BackendServer
import org.koin.core.context.GlobalContext
import pico.init.PicoTracker

/** The app's Oracle client pointed (by its endpoint_override_oracle setting) at the local server. */
internal class Backend(val server: BackendServer = BackendServer().start()) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val pico: PicoTracker by lazy { GlobalContext.get().get() }
    val service: OracleRemoteSource

    init {
        val endpoints = ZenroTecDatastore(app)
        kotlinx.coroutines.runBlocking { endpoints.dataStore.edit { it[endpoints.overrideKey] = server.url } }
        service = OracleRemoteSource(BaseUrlResolver(endpoints), OkHttpClient())
    }

    /** The graph's settings, which its paywall launcher reads. */
    val settings get() = GlobalContext.get().get<SettingsSource>() as OracleSettingsLoader

    fun stop() {
        server.stop()
        // DefaultApp starts Koin for every test's application.
        org.koin.core.context.stopKoin()
    }
}
