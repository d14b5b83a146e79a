package app.session4

import app.codec.tertiary.PicoEventParams
import app.crash.CrashHandler
import app.crypto2.Result
import app.crypto2.getOrNull
import app.dependencies.SessionDependencies
import app.session.model.PicoSessionData
import app.session.model.SessionEndEvent
import app.session.repository.SessionRepositoryImpl
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.internal.PicoBaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pico.init.EventTrackerRef
import java.util.Date
import kotlin.time.Duration.Companion.seconds

internal class SessionManager(
        private val store: SessionRepositoryImpl,
        private val config: CrashHandler,
        dependencies: SessionDependencies
) {
    private var started = false
    private var currentSession: SessionEndEvent? = null
    private var backgroundJob: Job? = null
    private var sessionJob: Job? = null
    var eventTrackerRef: EventTrackerRef? = null
    private val lock = Mutex()
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Crashes are recorded so that the next launch can report the previous session as crashed.
        Thread.setDefaultUncaughtExceptionHandler(config.uncaughtExceptionHandler)
    }

    private suspend fun reportSessionEnd(): Unit {
        val sessionData = (store.retrieveSessionData() as? Result.Success)?.value
        if (sessionData == null) return
        // Sessions already marked as logged are skipped, so a previous run's end is sent at most
        // once.
        if (sessionData.ended) return
        
        // A failed crash lookup counts as not crashed, the same as a recorded false.
        val crashed = config.crashRecorder.hasCrashed().getOrNull() == true
        
        val sessionEnd = PicoSessionData("session_end", sessionData.sessionStartEventId, crashed, 
                       sessionData.durationInSeconds)
        
        eventTrackerRef?.trackEvent(PicoEvent(type = "Session", params = PicoEventParams(sessionEnd)))
        store.setSessionLogged()
    }
    
    suspend fun endSession() {
        val current = currentSession
        // With no open session this does nothing, so repeated calls are harmless.
        if (current == null) return
        sessionJob?.cancelAndJoin()
        sessionJob = null
        eventTrackerRef?.trackEvent(
                PicoEvent(
                        type = "Session",
                        params = PicoEventParams(
                                PicoSessionData("session_end", current.id, false, current.startDate.elapsedSeconds())
                        )
                )
        )
        
        
        store.setSessionLogged()
        currentSession = null
    }

    suspend fun startSession() {
        // The mutex keeps concurrent starts from reporting the previous run's session twice.
        lock.withLock {
            // The previous run's session is reported only once per process.
            if (!started) {
                reportSessionEnd()
                started = true
            }
        }
        val sessionStart = PicoEvent(type = "Session", params = PicoEventParams(PicoSessionData("session_start")))
        val id = sessionStart.id
        // The new id is persisted so the next launch can report this session's end.
        store.storeNewSession(id)
        eventTrackerRef?.trackEvent(sessionStart)
        currentSession = SessionEndEvent(id, Date())
        // Every 60 seconds the current session is closed and a fresh one is opened, so no single
        // session runs longer than about a minute.
        sessionJob = scope.launch {
            while (isActive) {
                delay(60.seconds)
                endSession()
                startSession()
            }
        }
    }

    /**
     * Fractional seconds since this date; a start 90,500 ms ago gives 90.5.
     */
    private fun Date.elapsedSeconds() = (Date().time - time) / 1000.0

    /**
     * A live session wins; otherwise the stored id is returned, and a store error is passed
     * through.
     */
    suspend fun getSessionInfo(): Result<PicoBaseInfo.Session, Any> {
        return currentSession?.let { session ->
            Result.Success(PicoBaseInfo.Session(session.id, true, session.startDate.elapsedSeconds()))
        }
                ?: when (val sessionData = store.retrieveSessionData()) {
                    is Result.Error -> sessionData
                    is Result.Success -> Result.Success(
                            PicoBaseInfo.Session(sessionData.value?.sessionStartEventId)
                    )
                }
    }
}
