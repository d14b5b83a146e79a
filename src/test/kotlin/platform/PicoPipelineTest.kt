package platform

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.oracle.OracleEndpointProvider
import app.productive.concierge.Preferences
import app.zenrotec.ZenroTecDatastore
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import pico.init.PicoTracker
import server.BackendServer

/** S13: an event tracked through the graph's PicoTracker is stored and then uploaded to the local event collector. */
@RunWith(RobolectricTestRunner::class)
class PicoPipelineTest {
    /** The Pico holder lives as long as the process (here: the test JVM); the next test's app builds its own. */
    @After
    fun tearDown() {
        PicoTracker.lazy.value = null
        stopKoin()
    }

    @Test
    fun trackedEventIsStoredAndUploaded() = runBlocking {
        val server = BackendServer().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val endpoints = ZenroTecDatastore(app)
        endpoints.dataStore.edit { it[endpoints.overrideKey] = server.url }
        // The concierge ids are registered nowhere yet, so the test supplies them.
        loadKoinModules(module {
            single<Preferences> { object : Preferences { override suspend fun getAllIds() = mapOf("non_backup_persistent_id" to "user-1") } }
        })
        val koin = GlobalContext.get()
        // The setup response, whose experiments go with the events.
        koin.get<OracleEndpointProvider>().fetch(1, 5_000L, null)

        koin.get<PicoTracker>().trackEvent(PicoEvent("PicoPipelineTest"))

        repeat(100) { if (server.events.none { it["type"] == "PicoPipelineTest" }) Thread.sleep(100) }
        val event = server.events.first { it["type"] == "PicoPipelineTest" }
        assertEquals(mapOf("non_backup_persistent_id" to "user-1"), (event["user"] as Map<*, *>)["ids"])
        server.stop()
    }
}
