package paying

import android.graphics.Bitmap
import android.graphics.Canvas
import app.config.strings.PreferenceStore
import app.oracle.OracleEndpointProvider
import com.brivirel.productive.R
import app.proposal.ProposalsController
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import server.BackendServer
import java.io.File
import testing.dataDirBeforeTheApp
import testing.serverBeforeTheApp

/**
 * A pending cancellation of an unpaid user brings the cancel-survey proposal over Today (DefaultApp's
 * ActiveSubsObserver, the graph's CancelSurveyCondition, ProposalCollector's acFullScreenCancelSurvey in MainActivity's
 * graph); it records the answer the user taps and, closed, returns to Today and frees the proposal lock it took.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CancelSurveyJobTest {
    private val server = BackendServer().start()
    private lateinit var backend: Backend

    @After
    fun stop() = backend.stop()

    @Test
    fun pickingAReasonRecordsTheAnswer() {
        // An unpaid user whose cancellation is pending (the subscription preferences' flag, kept from before this start).
        preferencesBeforeTheApp("<boolean name=\"subs.pendingCanceled\" value=\"true\" />")
        // The graph's analytics writer sends the events through its Pico to the app's server, set before the app
        // starts, with the experiments of the user setup; the paywall reads the local server's setup.
        serverBeforeTheApp(server.url)
        backend = Backend(server)
        runBlocking { GlobalContext.get().get<OracleEndpointProvider>().fetch(1, 20_000L, null) }

        // DefaultApp's subscription check finds the graph's CancelSurveyCondition met; Today's proposals open the survey.
        val (activity, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        waitUntil { nav.currentDestination?.id == R.id.cancelSurveyFragment }
        assertEquals(R.id.cancelSurveyFragment, nav.currentDestination?.id)
        val locks = GlobalContext.get().get<ProposalsController>().lock.locks
        assertEquals(setOf("SUBSCRIPTION"), locks)

        val fragment = shownDialog(activity)
        val (first, second, third) = listOf(R.id.primaryButton, R.id.secondaryButton, R.id.tertiaryButton).map { fragment.requireDialog().findViewById<android.view.View>(it)!! }
        assertTrue(first.bottom <= second.top && second.bottom <= third.top) // each answer its own button, one below the other
        touch(second)
        // It closes through its exit transition (the test draws the frames Robolectric does not).
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil { fragment.view?.draw(frame); nav.currentDestination?.id != R.id.cancelSurveyFragment }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
        waitUntil { locks.isEmpty() }
        assertEquals(emptySet<String>(), locks)
        // The answer opens the paywall, by the survey's source.
        val opened = mutableListOf<android.content.Intent>()
        waitUntil { generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach { opened += it }; opened.any { it.getStringExtra("source") == "Cancel Survey" } }

        val survey = listOf("SurveyOpenedEvent", "SurveyAnsweredEvent")
        waitUntil { server.events.count { it["type"] in survey } >= 2 }
        assertEquals(survey, server.events.map { it["type"] }.filter { it in survey })
    }

    /**
     * CancelSurveyCondition's premium branch: a premium user's pending cancellation brings no survey at the
     * subscription check; once premium ends, the check that this change runs opens the survey over Today.
     */
    @Test
    fun aPremiumUserIsAskedOnlyOncePremiumEnds() {
        // Premium is set here alone (the billing stand-in answers unpaid); the limited-time offer started before, so
        // the segment config's first start does not clear the premium flag.
        preferencesBeforeTheApp("<boolean name=\"subs.pendingCanceled\" value=\"true\" /><boolean name=\"billing.state\" value=\"true\" />" +
            "<long name=\"subs.lto.starttime\" value=\"1\" />")
        serverBeforeTheApp(server.url)
        backend = Backend(server)
        runBlocking { GlobalContext.get().get<OracleEndpointProvider>().fetch(1, 20_000L, null) }
        val (_, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        val controller = GlobalContext.get().get<ProposalsController>()

        // The subscription check that each premium change runs, on the controller's thread, after any the start queued.
        runBlocking(controller.context) { controller.onSubscriptionChanged() }
        idle()
        assertEquals(emptySet<String>(), controller.lock.locks)
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)

        // Premium ends while the app runs, after a garbage collection (as a device's long-running process has
        // many): the preferences keep the premium flag's listeners weakly, and DefaultApp holds the observer's.
        System.gc()
        PreferenceStore().writeFlag(false)
        waitUntil { nav.currentDestination?.id == R.id.cancelSurveyFragment }
        assertEquals(R.id.cancelSurveyFragment, nav.currentDestination?.id)
    }

    /** The app's default preferences as a former start left them ([entries] in the preferences file's XML). */
    private fun preferencesBeforeTheApp(entries: String) =
        File(dataDirBeforeTheApp(), "shared_prefs/com.brivirel.productive_preferences.xml").apply { parentFile.mkdirs() }
            .writeText("<map>$entries</map>")
}
