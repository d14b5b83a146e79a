package paying

import android.os.Looper
import app.oracle.OracleEndpointProvider
import app.paywall.PaywallLauncher
import app.paywall2.PaywallRepository
import com.brivirel.productive.R
import com.brivirel.productive.create.show
import com.brivirel.productive.ui.screens.cancelSurvey.CancelSurveyFragment
import com.brivirel.productive.util.proposal.proposals.subscription.CancelSurvey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import server.BackendServer
import testing.consumeInTheGraph
import testing.serverBeforeTheApp

/** J49: the cancel survey (its view model from the app's graph) records the answer the user picks; closed, it frees the proposal lock it took. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CancelSurveyJobTest {
    private val server = BackendServer().start()
    private lateinit var backend: Backend

    @After
    fun stop() = backend.stop()

    @Test
    fun pickingAReasonRecordsTheAnswer() {
        // The graph's analytics writer sends the events through its Pico to the app's server, set before the app
        // starts, with the experiments of the user setup; the paywall reads the local server's setup.
        serverBeforeTheApp(server.url)
        backend = Backend(server)
        runBlocking { GlobalContext.get().get<OracleEndpointProvider>().fetch(1, 5_000L, null) }
        loadKoinModules(module { single { PaywallLauncher(PaywallRepository(backend.settings)) } })

        val locks = consumeInTheGraph(CancelSurvey())
        repeat(100) { if (locks.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(setOf("SUBSCRIPTION"), locks)

        val fragment = show(CancelSurveyFragment(), null)
        val (first, second, third) = listOf(R.id.primaryButton, R.id.secondaryButton, R.id.tertiaryButton).map { fragment.requireDialog().findViewById<android.view.View>(it)!! }
        assertTrue(first.bottom <= second.top && second.bottom <= third.top) // each answer its own button, one below the other
        second.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.dismiss()
        repeat(100) { if (locks.isNotEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(emptySet<String>(), locks)

        val survey = listOf("SurveyOpenedEvent", "SurveyAnsweredEvent")
        repeat(100) { if (server.events.count { it["type"] in survey } < 2) Thread.sleep(100) }
        assertEquals(survey, server.events.map { it["type"] }.filter { it in survey })
    }
}
