package app.tracking

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.legal3.AnalyticsTrackersSetup
import app.privacy.applyPrivacySettings
import kotlinx.coroutines.launch
import legal.LegalModule
import oracle2.SettingsSource

/**
 * Sets up the privacy trackers and runs the legal flow (privacy banner, legal-update notice) in
 * this activity's lifecycle scope.
 */
fun FragmentActivity.setupTrackers(
    legal: LegalModule,
    settingsSource: SettingsSource,
    trackerInitializer: AnalyticsTrackersSetup,
) {
    lifecycleScope.launch {
        applyPrivacySettings(this@setupTrackers, legal, settingsSource, trackerInitializer)
    }
}
