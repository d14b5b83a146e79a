/*
 * Builds a session manager on the user and session DataStore files that UserFileProducer and
 * SessionFileProducer name for the given application, so a manager built this way reads what an
 * earlier one left there. The caller gets the manager and a channel that receives, in order, each
 * event the manager tracks.
 */
package platform

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import app.crash.CrashHandler
import app.crashreport.CrashManagerImpl
import app.session.storage.SessionDataSource
import app.session4.SessionManager
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.channels.Channel
import lifecycle.AppLifecycleObserver
import org.robolectric.Shadows.shadowOf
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

/** A session manager built as PicoInitializer builds it (a next process's, CrashHandlingTest), following the process lifecycle; the events it tracks. */
internal fun startedSessionManager(context: Application): Pair<SessionManager, Channel<PicoEvent>> {
    val users = UserRepository(UserDataSource(DataStoreFactory.create(UserSerializer, produceFile = UserFileProducer(context))))
    // One data source serves both the session repository and the crash manager, so both see the
    // same stored sessions.
    val source = SessionDataSource(DataStoreFactory.create(SessionSerializer, produceFile = SessionFileProducer(context)))
    val manager = SessionManager(users, SessionStore(SessionRepository(source)), SessionTimeProvider(), CrashHandler(CrashManagerImpl(source)))
    // With unlimited capacity, send never suspends, so tracking does not wait on a test that has
    // not yet read the channel.
    val events = Channel<PicoEvent>(Channel.UNLIMITED)
    // The tracker is set before start(), so any event tracked while the manager starts still
    // reaches the channel.
    manager.eventTracker = SessionEventTracker { events.send(it) }
    manager.start(LifecycleSessionEvents(AppLifecycleObserver()))
    // Runs the tasks queued on the main looper, so the work the start posted there is done before
    // the pair is returned.
    shadowOf(Looper.getMainLooper()).idle()
    return manager to events
}
