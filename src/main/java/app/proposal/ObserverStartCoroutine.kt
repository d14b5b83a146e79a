package app.proposal

import android.content.SharedPreferences
import androidx.lifecycle.asFlow
import app.prefs3.BooleanPreference
import com.brivirel.productive.platforms.houston.SegmentConfig
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * Session-count handling waits until the enabled flag and the onboarding-start preference are both
 * true.
 */
internal class ObserverStartCoroutine(
    private val houstonScope: HoustonCoroutineScope
) {

    suspend operator fun invoke() {
        val analyticsSource = houstonScope.analyticsSource
        // mapLatest cancels a pending sessionCount() lookup when a newer session state arrives. The
        // states are the ones the tracker's logger saved, so a start is counted before it is looked up.
        val analyticsFlow = analyticsSource.eventLogger.observe().asFlow().mapLatest { analyticsSource.sessionCount() }
        val configFlow = houstonScope.houstonClient.configFlow
        val enabledFlow = houstonScope.enabledFlag.filter { it }

        val preferences: SharedPreferences = houstonScope.clock.preferences
        val onboardingFlow = BooleanPreference(preferences, "onboarding_start_completed", false).asFlow().filter { it }

        // combine emits only after every flow has emitted once. Repeated counts, such as after a
        // config update, are dropped.
        combine(analyticsFlow, configFlow, enabledFlow, onboardingFlow) { count: Int, _: SegmentConfig, _: Boolean, _: Boolean ->
            count
        }.distinctUntilChanged().collect { count ->
            val controller = houstonScope.settings
            // Launched in the controller's scope so collection never waits for onSessionCount.
            controller.launch {
                controller.onSessionCount(count)
            }
        }
    }

}
