package platform

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.LogEvent
import app.codec.tertiary.PicoEventParams
import app.experiments.ExperimentValue
import app.experiments.ExperimentsConfig
import app.oracle.OracleEndpointProvider
import app.productive.concierge.Preferences
import app.ui.model.AnalyticsTracker
import app.zenrotec.ZenroTecDatastore
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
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
    @Test
    fun trackedEventIsStoredAndUploaded() = runBlocking {
        val server = BackendServer().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val endpoints = ZenroTecDatastore(app)
        endpoints.dataStore.edit { it[endpoints.overrideKey] = server.url }
        // Beans whose definitions are still left out (the concierge ids, the experiments config, the
        // structured tracker), so the test supplies them.
        loadKoinModules(module {
            single<AnalyticsTracker> { NoActions }
            single<Preferences> { object : Preferences { override suspend fun getAllIds() = mapOf("non_backup_persistent_id" to "user-1") } }
            single<ExperimentsConfig> { object : ExperimentsConfig {
                override fun valueCounts() = emptyMap<ExperimentValue, Int>()
                override fun provider() = MutableStateFlow(emptyMap<ExperimentValue, Int>())
            } }
        })
        val koin = GlobalContext.get()
        // The setup response, whose experiments go with the events.
        koin.get<OracleEndpointProvider>().fetch(1, 5_000L, null)

        koin.get<PicoTracker>().trackEvent(PicoEvent("PicoPipelineTest"))

        repeat(100) { if (server.events.none { it["type"] == "PicoPipelineTest" }) Thread.sleep(100) }
        val event = server.events.first { it["type"] == "PicoPipelineTest" }
        assertEquals(mapOf("non_backup_persistent_id" to "user-1"), (event["user"] as Map<*, *>)["ids"])
        server.stop()
        stopKoin()
    }

    private object NoActions : AnalyticsTracker, AnalyticsTracker.Actions {
        override fun actions() = this
        override fun start(event: LogEvent, params: PicoEventParams?) {}
        override fun complete(event: LogEvent, params: PicoEventParams?) {}
        override fun fail(event: LogEvent, params: PicoEventParams?) {}
    }
}
