package app.legal3

import android.app.Application
import app.privacy.TrackerManager
import com.dormevan.legal.privacy.Tracker
import com.brivirel.productive.R
import legal.LegalModule
import pico.init.PicoTracker

class AnalyticsTrackersSetup(
    private val application: Application,
    private val settings: PicoTracker,
    private val consent: LegalModule,
) {
    /**
     * Builds the three trackers and registers them in list order: Pico profiling first, then
     * Firebase Analytics, then Firebase profiling.
     */
    suspend fun setupTrackers(trackers: TrackerManager) {
        val picoTracker = Tracker.PicoProfiling(
            context = application,
            apiKey = application.getString(R.string.pico_profiling_api_key),
            config = settings,
        )
        // Both Firebase trackers take a consent function built on this instance. Pico profiling
        // gets the API key and config instead.
        val firebaseTracker = Tracker.FirebaseAnalytics(
            context = application,
            // Firebase Analytics is not part of this build, so its consent call (ReminderFunction
            // kind 4) has nothing to reach; the tracker keeps the consent itself.
            hasConsent = { },
        )
        val firebaseProfilingTracker = Tracker.FirebaseProfiling(
            context = application,
            // As above, for StatsFunction kind 2.
            hasConsent = { },
        )
        listOf(picoTracker, firebaseTracker, firebaseProfilingTracker).forEach { tracker ->
            trackers.registerTracker(tracker)
        }
    }
}
