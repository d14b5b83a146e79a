package platform

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.session.SessionTracker
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper

/** From DefaultApp's start, which registers the session tracker for the app's activities. */
@RunWith(RobolectricTestRunner::class)
class SessionTrackingTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun startingAndStoppingActivitiesCountsSessions() {
        ApplicationProvider.getApplicationContext<Application>()
        val tracker = SessionTracker.getInstance()
        val states = mutableListOf<Int>()
        tracker.stateSubject.subscribe { states.add(it) }

        // First visit, then the app goes to the background for longer than the stop delay.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause().stop()
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        first.destroy()
        // A second visit starts a second session.
        val second = Robolectric.buildActivity(Activity::class.java).setup()

        assertEquals(listOf(101, 200, 202, 101), states)
        assertEquals(2, states.count { it == 101 })
        assertEquals(101, tracker.sessionState)
        second.pause().stop().destroy()
    }
}
