package app.privacy

import androidx.fragment.app.FragmentActivity
import app.legal3.AnalyticsTrackersSetup
import app.legal3.ConsentSync
import app.legal3.StartLegalFlowContinuation
import kotlinx.coroutines.coroutineScope
import legal.LegalModule
import oracle2.SettingsSource

/**
 * Registers the app's trackers with the legal module's tracker manager, then runs the legal flow
 * from [activity]: the privacy banner and the legal-update notice when they are due.
 */
suspend fun applyPrivacySettings(
    activity: FragmentActivity,
    legal: LegalModule,
    settingsSource: SettingsSource,
    trackerInitializer: AnalyticsTrackersSetup,
) {
    val trackerManager = legal.trackerManager
    trackerInitializer.setupTrackers(trackerManager)
    coroutineScope {
        StartLegalFlowContinuation(activity, settingsSource, ConsentSync(trackerManager), legal).invoke(this)
    }
}
