package platform

import android.app.Activity
import android.app.Application
import androidx.datastore.core.FileStorage
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.today.waitUntil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import sessionfile.SessionFileProducer
import java.util.concurrent.TimeUnit

/**
 * Crash handling: the app's start (its Pico's session manager) installs the crash handler, which records an uncaught
 * exception in the open session and hands it on to the handler installed before; the next process, whose session
 * manager is built as PicoInitializer builds it, reports that session's end as crashed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CrashHandlingTest {
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    @Test
    fun aCrashIsRecordedAndTheNextProcessEndsItsSessionAsCrashed() = runBlocking {
        val crash = IllegalStateException("crash")
        val crashing = Thread { throw crash }
        val handedOn = mutableListOf<Throwable>()
        // What the crashing thread hands on (a thread an earlier test left running may crash meanwhile too).
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable -> if (thread === crashing) handedOn += throwable }
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val sessionFile = SessionFileProducer(context)()
        waitUntil { sessionFile.exists() }

        crashing.apply { start(); join() }
        assertEquals(listOf(crash), handedOn)

        // The next process opens the same files (DataStore allows one store a file in each process).
        (FileStorage::class.java.getDeclaredField("activeFiles").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        val (_, events) = startedSessionManager(context)
        val end = withTimeout(20_000) { events.receive() }
        assertEquals("session_end", end.data.values["session_subtype"])
        assertEquals(true, end.data.values["crashed"])
        activity.pause().stop() // the process lifecycle, kept for the next test's app, leaves the foreground
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
