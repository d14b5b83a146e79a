package platform

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.oracle.OracleEndpointProvider
import app.proposal.ProposalsController
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import paying.Backend
import server.BackendServer
import testing.serverBeforeTheApp

/**
 * From DefaultApp's session observers: a session on the second day since the first one tracks no day trigger;
 * one on the third day tracks the day-3 trigger event through the Pico pipeline (the local collector receives it),
 * once; a stopped session frees the proposals' session limit for the next one. The app's server setting points at the
 * collector before the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DayTriggersTest {

    private val backend = BackendServer().start().let { serverBeforeTheApp(it.url); Backend(it) }

    @After
    fun tearDown() = backend.stop()

    private fun received(type: String) = backend.server.events.count { it["type"] == type }

    @Test
    fun aSessionOnDayThreeTracksTheDayTrigger() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // This user's first session, which took first_open, was yesterday.
        val today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() + java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()))
        val triggers = application.getSharedPreferences("session_triggers", 0)
        triggers.edit().putLong("first_session_day", today - 1).putLong("session_count", 1).putStringSet("consumed_triggers", setOf("first_open")).commit()

        // The user setup, whose experiments go with the events.
        runBlocking { GlobalContext.get().get<OracleEndpointProvider>().fetch(1, 20_000L, null) }
        // A session on day 2: the day-3 trigger is not due yet.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil { triggers.getLong("session_count", 0) >= 2 }
        assertEquals(setOf("first_open"), triggers.getStringSet("consumed_triggers", null))

        // The first session was two days ago: the next one is on day 3.
        triggers.edit().putLong("first_session_day", today - 2).commit()
        first.pause().stop()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil { received("Day3Event") != 0 }
        assertEquals(1, received("Day3Event"))

        // The next session the same day: the trigger is consumed.
        second.pause().stop()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        Robolectric.buildActivity(Activity::class.java).setup()
        Thread.sleep(1000)
        assertEquals(1, received("Day3Event"))
        assertEquals(0, received("FirstOpenEvent") + received("Day15Event") + received("Day30Event"))
    }

    @Test
    fun aStoppedSessionFreesTheSessionLimit() {
        val controller = GlobalContext.get().get<ProposalsController>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // A session-limited proposal was shown in this session (as consume records it).
        controller.limitTracker.recordProposal("LIMIT", ProposalLimit.Session, true)
        assertTrue(controller.limitTracker.canPropose("LIMIT", ProposalLimit.Session))

        activity.pause().stop()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitUntil { !controller.limitTracker.canPropose("LIMIT", ProposalLimit.Session) }
        assertFalse(controller.limitTracker.canPropose("LIMIT", ProposalLimit.Session))
    }
}
