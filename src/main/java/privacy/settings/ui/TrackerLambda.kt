/*
 * Wraps a tracker toggle callback so PrivacySettingsViewModel records the new state before the
 * original callback sees it.
 */
package privacy.settings.ui

class TrackerLambda(val self: PrivacySettingsViewModel, val callback: Function2<TrackerListItem, Boolean, Unit>) : Function2<TrackerListItem, Boolean, Unit> {
    override fun invoke(item: TrackerListItem, trackerChecked: Boolean) {
        self.setTrackerEnabled(item, trackerChecked)
        callback.invoke(item, trackerChecked)
    }
}
