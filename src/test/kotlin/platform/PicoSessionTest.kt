package platform

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.crash.CrashHandler
import app.crashreport.CrashManagerImpl
import app.session.storage.SessionDataSource
import app.session4.SessionManager
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lifecycle.AppLifecycleObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import sessionevents.LifecycleSessionEvents
import sessionevents.SessionEventTracker
import sessionfile.SessionFileProducer
import sessionrepository.SessionRepository
import sessionserializer.SessionSerializer
import sessionstore.SessionStore
import sessiontiming.SessionTimeProvider
import userdatasource.UserDataSource
import userfile.UserFileProducer
import userrepository.UserRepository
import userserializer.UserSerializer
import java.util.concurrent.TimeUnit

/** Pico's sessions follow the process lifecycle (S15); the manager is built as PicoInitializer builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PicoSessionTest {

    @Test
    fun comingToTheForegroundStartsASessionAndLeavingItEndsIt() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The manifest's startup provider starts ProcessLifecycleOwner, as the app's start does.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val (manager, events) = startedSessionManager(context)

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val start = withTimeout(20_000) { events.receive() }
        assertEquals("session_start", start.data.values["session_subtype"])
        assertEquals(1, manager.sessionNumber())

        activity.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val end = withTimeout(20_000) { events.receive() }
        assertEquals("session_end", end.data.values["session_subtype"])
        assertEquals(start.id, end.data.values["session_start_event_id"])
    }
}

/** A session manager built as PicoInitializer builds it, following the process lifecycle; the events it tracks. */
internal fun startedSessionManager(context: Application): Pair<SessionManager, Channel<PicoEvent>> {
    val users = UserRepository(UserDataSource(DataStoreFactory.create(UserSerializer, produceFile = UserFileProducer(context))))
    val source = SessionDataSource(DataStoreFactory.create(SessionSerializer, produceFile = SessionFileProducer(context)))
    val manager = SessionManager(users, SessionStore(SessionRepository(source)), SessionTimeProvider(), CrashHandler(CrashManagerImpl(source)))
    val events = Channel<PicoEvent>(Channel.UNLIMITED)
    manager.eventTracker = SessionEventTracker { events.send(it) }
    manager.start(LifecycleSessionEvents(AppLifecycleObserver()))
    shadowOf(Looper.getMainLooper()).idle()
    return manager to events
}
