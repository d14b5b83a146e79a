package com.brivirel.productive.reminders

import android.app.Activity
import com.brivirel.productive.today.waitUntil
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The session-start check that DefaultApp starts (CybeVikSessionObserver): a session start queues
 * CheckCybeVikWorker, which has UpdateDbWorker build the schedule and set the database-updated flag; a stopped
 * session clears the flag.
 */
@RunWith(RobolectricTestRunner::class)
class SessionStartCheckTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSessionStartChecksTheScheduleAndAStoppedSessionClearsTheFlag() {
        val updated = GlobalContext.get().get<MutableStateFlow<*>>(named("KOIN_DB_UPDATED_WATCHER"))
        assertNotEquals(true, updated.value)
        val session = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil { updated.value == true }
        assertEquals(true, updated.value)

        session.pause().stop()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitUntil { updated.value == false }
        assertEquals(false, updated.value)
    }

    /** The reminders' session observer (ReminderSessionObserver, which DefaultApp starts) stores each session start's time. */
    @Test
    fun aSessionStartStoresTheLastOpenTime() {
        val settings = PreferenceManager.getDefaultSharedPreferences(GlobalContext.get().get())
        assertEquals(-1L, settings.getLong("last_open", -1L))
        val before = System.currentTimeMillis()
        Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil { settings.getLong("last_open", -1L) != -1L }
        assertTrue(settings.getLong("last_open", -1L) >= before - 1000)
    }
}
