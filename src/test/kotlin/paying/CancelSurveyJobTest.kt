package paying

import android.os.Looper
import app.paywall.PaywallLauncher
import app.paywall2.PaywallRepository
import com.brivirel.productive.R
import com.brivirel.productive.create.show
import com.brivirel.productive.ui.screens.cancelSurvey.CancelSurveyFragment
import events.TrackedEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pico.init.PicoTracker
import testing.NoTracker

/** J49: the cancel survey (its view model from the app's graph) records the answer the user picks. */
@RunWith(RobolectricTestRunner::class)
class CancelSurveyJobTest {
    private val events = mutableListOf<String>()
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun pickingAReasonRecordsTheAnswer() {
        // This tracker, which the graph's analytics writer takes, records the events as they are sent (the
        // graph's Pico passes them to its observers only with tracking consent); the paywall reads the local server's setup.
        val tracker = object : PicoTracker by NoTracker { override fun track(event: TrackedEvent) { events += event.name } }
        loadKoinModules(module {
            single<PicoTracker> { tracker }
            single { PaywallLauncher(PaywallRepository(backend.settings)) }
        })

        val fragment = show(CancelSurveyFragment(), null)
        fragment.requireDialog().findViewById<android.view.View>(R.id.secondaryButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // (The app's first session also sends its first_open trigger event through the writer.)
        assertEquals(listOf("SurveyOpenedEvent", "SurveyAnsweredEvent"), events - "FirstOpenEvent")
    }
}
