package app.session4

import app.codec.tertiary.PicoEventParams
import app.crash.CrashHandler
import app.crypto2.Result
import app.session.model.PicoSessionData
import app.session.model.SessionEndEvent
import app.session.provider.SessionProvider
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.internal.PicoBaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sessionevents.SessionEventTracker
import sessionstore.SessionStore
import sessiontiming.SessionTimeProvider
import userrepository.UserRepository
import java.util.Date

/**
 * Pico's sessions: opens one when the app comes to the foreground, closes it when the app leaves
 * it, and sends a "Session" event (subtype session_start / session_end) for each through [eventTracker].
 */
class SessionManager(
        private val users: UserRepository,
        val store: SessionStore,
        val timeProvider: SessionTimeProvider,
        private val config: CrashHandler,
) {
    private var started = false
    /** The open session, null while the app is in the background. */
    var currentSession: SessionEndEvent? = null
        private set
    private var backgroundJob: Job? = null
    private var sessionJob: Job? = null
    /** Receives the session events; set it before [start]. */
    var eventTracker: SessionEventTracker? = null
    private val lock = Mutex()
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Crashes are recorded so that the next launch can report the previous session as crashed.
        Thread.setDefaultUncaughtExceptionHandler(config.chainedHandler)
    }

    /** Follows [provider] from now on: each START opens a session, each END closes the open one. */
    fun start(provider: SessionProvider) {
        backgroundJob = scope.launch { SessionProviderWatcher(provider, this@SessionManager).watch() }
    }

    suspend fun reportSessionEnd(): Unit {
        val sessionData = (store.retrieveSessionData() as? Result.Success)?.value
        if (sessionData == null) return
        // Sessions already marked as logged are skipped, so a previous run's end is sent at most
        // once.
        if (sessionData.ended) return
        
        // A failed crash lookup counts as not crashed, the same as a recorded false.
        val crashed = runCatching { config.scope.await() }.getOrNull() == true
        
        val sessionEnd = PicoSessionData("session_end", sessionData.sessionStartEventId, crashed, 
                       sessionData.durationInSeconds)
        
        eventTracker?.trackEvent(PicoEvent(type = "Session", data = sessionEnd.toParams()))
        store.setSessionLogged()
    }
    
    /** Closes the open session and sends its session_end; does nothing when none is open. */
    suspend fun endSession() {
        val current = currentSession
        // With no open session this does nothing, so repeated calls are harmless.
        if (current == null) return
        sessionJob?.cancelAndJoin()
        sessionJob = null
        eventTracker?.trackEvent(
                PicoEvent(
                        type = "Session",
                        data = PicoSessionData("session_end", current.id, false, current.startDate.elapsedSeconds())
                                .toParams()
                )
        )
        
        
        store.setSessionLogged()
        currentSession = null
    }

    /** Opens a new session and sends its session_start (first reporting the previous run's unsent end). */
    suspend fun startSession() {
        // The mutex keeps concurrent starts from reporting the previous run's session twice.
        lock.withLock {
            // The previous run's session is reported only once per process.
            if (!started) {
                reportSessionEnd()
                started = true
            }
        }
        val sessionStart = PicoEvent(type = "Session", data = PicoSessionData("session_start", null, null, null).toParams())
        val id = sessionStart.id
        // The new id is persisted so the next launch can report this session's end.
        store.storeNewSession(id)
        users.incrementSessionCount()
        eventTracker?.trackEvent(sessionStart)
        currentSession = SessionEndEvent(id, timeProvider.now())
        // The open session's duration is stored every second, so the next launch can report it.
        sessionJob = scope.launch { SessionStartLoop(this@SessionManager).start() }
    }

    /** The number of the current session: 1 for the user's first session; 0 before any. */
    suspend fun sessionNumber(): Int = users.sessionCount()

    /**
     * Fractional seconds since this date; a start 90,500 ms ago gives 90.5.
     */
    private fun Date.elapsedSeconds() = timeProvider.elapsedSeconds(this)

    private fun PicoSessionData.toParams() = PicoEventParams().also { params ->
        params.putString("session_subtype", sessionSubtype)
        sessionStartEventId?.let { params.putString("session_start_event_id", it) }
        crashed?.let { params.putBoolean("crashed", it) }
        durationInSeconds?.let { params.putDouble("duration_in_seconds", it) }
    }

    /**
     * A live session wins; otherwise the stored id is returned, and a store error is passed
     * through.
     */
    internal suspend fun getSessionInfo(): Result<Any, PicoBaseInfo.Session> {
        return currentSession?.let { session ->
            Result.Success(PicoBaseInfo.Session(session.id, true, session.startDate.elapsedSeconds()))
        }
                ?: when (val sessionData = store.retrieveSessionData()) {
                    is Result.Failure -> sessionData
                    is Result.Success -> Result.Success(
                            PicoBaseInfo.Session(sessionData.value?.sessionStartEventId)
                    )
                }
    }
}
