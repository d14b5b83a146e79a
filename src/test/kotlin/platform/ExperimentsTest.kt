package platform

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.experiments.ExperimentsConfig
import app.oracle.OracleEndpointProvider
import app.productive.concierge.Preferences
import app.zenrotec.ZenroTecDatastore
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

/** S4: the experiments of the local server's user setup reach the segments the app's events carry, through the graph. */
@RunWith(RobolectricTestRunner::class)
class ExperimentsTest {
    /** The Pico holder lives as long as the process (here: the test JVM); the next test's app builds its own. */
    @After
    fun tearDown() {
        PicoTracker.lazy.value = null
        stopKoin()
    }

    @Test
    fun setupExperimentsReachTheEventsSegments() = runBlocking {
        val server = BackendServer().start()
        server.experimentIndices["onboarding_flow"] = 1
        val app = ApplicationProvider.getApplicationContext<Application>()
        val endpoints = ZenroTecDatastore(app)
        endpoints.dataStore.edit { it[endpoints.overrideKey] = server.url }
        // The concierge ids are registered nowhere yet (issue 11), so the test supplies them.
        loadKoinModules(module { single<Preferences> { object : Preferences { override suspend fun getAllIds() = mapOf("non_backup_persistent_id" to "user-1") } } })
        val koin = GlobalContext.get()

        // The app configures no local experiments, so the local config assigns no segment.
        assertEquals(emptyMap<Any, Int>(), withTimeout(5000) { koin.get<ExperimentsConfig>().activeSegments().first() })
        koin.get<OracleEndpointProvider>().fetch(1, 5_000L, null)
        koin.get<PicoTracker>().trackEvent(PicoEvent("ExperimentsTest"))

        repeat(100) { if (server.events.none { it["type"] == "ExperimentsTest" }) Thread.sleep(100) }
        val event = server.events.first { it["type"] == "ExperimentsTest" }
        val segments = ((event["user"] as Map<*, *>)["info"] as Map<*, *>)["experiment"] as Map<*, *>
        assertEquals(mapOf("onboarding_flow" to 1), segments.mapValues { (it.value as Number).toInt() })
        server.stop()
    }
}
