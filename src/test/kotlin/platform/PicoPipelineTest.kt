package platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.experiments.ExperimentsConfig
import app.oracle.OracleEndpointProvider
import app.productive.concierge.Preferences
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import pico.init.PicoTracker
import testing.serverBeforeTheApp
import server.BackendServer

/**
 * S13: an event tracked through the graph's PicoTracker is stored and then uploaded to the local event collector,
 * with the concierge ids (S17) and, S4, the experiments of the user setup (the app configures no local ones).
 * The app's server setting points at that server before the app starts, whose analytics writer builds the Pico.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PicoPipelineTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun trackedEventIsStoredAndUploaded() = runBlocking {
        val server = BackendServer().start()
        server.experimentIndices["onboarding_flow"] = 1
        serverBeforeTheApp(server.url)
        ApplicationProvider.getApplicationContext<Application>()
        val koin = GlobalContext.get()
        assertEquals(emptyMap<Any, Int>(), withTimeout(5000) { koin.get<ExperimentsConfig>().activeSegments().first() })
        // The setup response, whose experiments go with the events.
        koin.get<OracleEndpointProvider>().fetch(1, 5_000L, null)

        koin.get<PicoTracker>().trackEvent(PicoEvent("PicoPipelineTest"))

        repeat(100) { if (server.events.none { it["type"] == "PicoPipelineTest" }) Thread.sleep(100) }
        val event = server.events.first { it["type"] == "PicoPipelineTest" }
        val ids = koin.get<Preferences>().getAllIds().associate { it.name to it.value }
        assertEquals(ids, (event["user"] as Map<*, *>)["ids"])
        val segments = ((event["user"] as Map<*, *>)["info"] as Map<*, *>)["experiment"] as Map<*, *>
        assertEquals(mapOf("onboarding_flow" to 1), segments.mapValues { (it.value as Number).toInt() })
        server.stop()
    }
}
