package platform

import android.app.Activity
import android.app.Application
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.experiments.ExperimentsConfig
import app.oracle.OracleEndpointProvider
import app.productive.concierge.Preferences
import com.brivirel.productive.today.waitUntil
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import pico.init.Pico
import pico.init.PicoTracker
import testing.serverBeforeTheApp
import server.BackendServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * An event tracked through the graph's PicoTracker is stored and then uploaded to the local event collector,
 * with the concierge ids and the experiments of the user setup (the app configures no local ones).
 * The app's server setting points at that server before the app starts, whose analytics writer builds the Pico.
 * The Pico that the app's start builds follows the process lifecycle (the manifest's startup provider, which
 * Robolectric does not create on its own): the app in the foreground and then left sends a session's start (its first) and its end,
 * which names the start's event.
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
        assertEquals(emptyMap<Any, Int>(), withTimeout(20_000) { koin.get<ExperimentsConfig>().activeSegments().first() })
        // The setup response, whose experiments go with the events.
        koin.get<OracleEndpointProvider>().fetch(1, 20_000L, null)

        koin.get<PicoTracker>().trackEvent(PicoEvent("PicoPipelineTest"))

        waitUntil { server.events.any { it["type"] == "PicoPipelineTest" } }
        val event = server.events.first { it["type"] == "PicoPipelineTest" }
        val ids = koin.get<Preferences>().getAllIds().associate { it.name to it.value }
        assertEquals(ids, (event["user"] as Map<*, *>)["ids"])
        val segments = ((event["user"] as Map<*, *>)["info"] as Map<*, *>)["experiment"] as Map<*, *>
        assertEquals(mapOf("onboarding_flow" to 1), segments.mapValues { (it.value as Number).toInt() })

        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf("session_start"), sessionEvents(server, 1))
        assertEquals(1, (koin.get<PicoTracker>() as Pico).sessionNumber())
        activity.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf("session_start", "session_end"), sessionEvents(server, 2))
        // The end names its session's start event.
        val (start, end) = server.events.filter { it["type"] == "Session" }
        assertEquals(start["id"], (end["data"] as Map<*, *>)["session_start_event_id"])
        server.stop()
    }

    /**
     * Uploads the collector refuses: their events stay stored (BatchUploader deletes a packet's events only once
     * the collector took it) and go up, once, with the first upload it takes. That upload comes after the error delay,
     * which doubles with each refused upload (the start's own events are refused too, so it soon exceeds a test's
     * wait), or at once when another event is tracked, as here.
     */
    @Test
    fun eventsOfARefusedUploadGoUpLater() = runBlocking {
        val server = BackendServer().start()
        server.refuseEvents = true
        serverBeforeTheApp(server.url)
        ApplicationProvider.getApplicationContext<Application>()
        // The setup response, whose experiments go with the events.
        GlobalContext.get().get<OracleEndpointProvider>().fetch(1, 20_000L, null)
        val tracker = GlobalContext.get().get<PicoTracker>()

        tracker.trackEvent(PicoEvent("PicoPipelineTest"))
        waitUntil { server.refusedEvents.any { it["type"] == "PicoPipelineTest" } }
        assertTrue(server.refusedEvents.any { it["type"] == "PicoPipelineTest" })
        server.refuseEvents = false
        tracker.trackEvent(PicoEvent("PicoPipelineTestLater"))

        val types = listOf("PicoPipelineTest", "PicoPipelineTestLater")
        waitUntil { server.events.count { it["type"] in types } >= 2 }
        assertEquals(types, server.events.map { it["type"] }.filter { it in types })
        server.stop()
    }

    /** With the server down since the first start (no setup stored): a tracked event is still stored for a later upload. */
    @Test
    fun withTheServerDownSinceTheFirstStartEventsAreStored() {
        serverBeforeTheApp(BackendServer().start().apply { stop() }.url)
        ApplicationProvider.getApplicationContext<Application>()
        val tracker = GlobalContext.get().get<PicoTracker>()
        val stored = CopyOnWriteArrayList<String>()
        tracker.registerObserver { stored += it.type } // told once the pipeline has stored the event

        tracker.trackEvent(PicoEvent("PicoPipelineTest"))

        waitUntil { "PicoPipelineTest" in stored }
        assertTrue("PicoPipelineTest" in stored)
    }

    /** The subtypes of the sessions' events the server received, once it has [count] (or after twenty seconds). */
    private fun sessionEvents(server: BackendServer, count: Int): List<Any?> {
        val received = { server.events.filter { it["type"] == "Session" }.map { (it["data"] as Map<*, *>)["session_subtype"] } }
        waitUntil { received().size >= count }
        return received()
    }
}
