package app.proposal

import android.content.SharedPreferences
import androidx.lifecycle.asFlow
import app.prefs3.BooleanPreference
import com.brivirel.productive.platforms.houston.SegmentConfig
import events.sessionEvents
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import pico.init.Pico
import pico.init.PicoTracker

/**
 * Session-count handling waits until the enabled flag and the onboarding-start preference are both
 * true.
 */
internal class ObserverStartCoroutine(
    private val houstonScope: HoustonCoroutineScope
) {

    suspend operator fun invoke() {
        val analyticsSource = houstonScope.analyticsSource
        val analyticsFlow = sessionEvents(analyticsSource)
        val configFlow = houstonScope.houstonClient.configFlow
        val enabledFlow = houstonScope.enabledFlag.filter { it }

        val preferences: SharedPreferences = houstonScope.clock.preferences
        val onboardingFlow = BooleanPreference(preferences, "onboarding_start_completed", false).asFlow().filter { it }

        // combine emits only after every flow has emitted once. Repeated counts, such as after a
        // config update, are dropped.
        // mapLatest cancels a pending session-count lookup when a newer session state arrives. The
        // sessions counter is the one Pico's session manager keeps, asked once the other flows hold.
        combine(analyticsFlow, configFlow, enabledFlow, onboardingFlow) { state: Int, _: SegmentConfig, _: Boolean, _: Boolean ->
            state
        }.mapLatest { (GlobalContext.get().get<PicoTracker>() as Pico).sessionNumber() }.distinctUntilChanged().collect { count ->
            val controller = houstonScope.settings
            // Launched in the controller's scope so collection never waits for onSessionCount.
            controller.launch {
                controller.onSessionCount(count)
            }
        }
    }

}
