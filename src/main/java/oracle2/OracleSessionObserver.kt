/*
 * Watches the session tracker for activation and, on each activation the filtered flow emits,
 * sends an "app_started" analytics event and then asks the settings source to load. Nothing is
 * observed until start() is called, and collection runs in a coroutine on this object's own
 * dispatcher.
 */
package oracle2

import com.dormevan.pico.domain.entities.PicoEvent
import app.codec.tertiary.PicoEventParams
import flows.combineCountAndState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.session.SessionTracker
import sessionfilter.filterSessionActivated
import app.tasks.SerialDispatcher
import pico.init.PicoTracker
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * Obserwuje stan sesji i odpowiada za zainicjowanie pobierania ustawień Oracle.
 * Wysyła do Analytics event o starcie apki
 */
internal class OracleSessionObserver(
    private val sessionState: SessionTracker,
    private val settingsLoader: SettingsSource,
    private val analytics: PicoTracker,
) : CoroutineScope {

    /**
     * Built on a single-thread executor, which backs the scope's coroutine context.
     */
    private val dispatcher = SerialDispatcher(Executors.newSingleThreadExecutor())

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    fun start() {
        launch {
            sessionState
                .combineCountAndState()
                .filterSessionActivated()
                .collect {
                    // Sent before the load is requested, so it is recorded even if loading later
                    // fails.
                    analytics.trackEvent(PicoEvent.customEvent("app_started", PicoEventParams()))
                    settingsLoader.execute()
                }
        }
    }

}
