/*
 * Reports locked only when the inherited check is locked and the current segment config enables
 * paid habit reminders.
 */
package app.challenge2

import app.config.strings.PreferenceStore
import com.brivirel.productive.platforms.houston.SegmentConfigHolder

class PremiumSegmentCheck(preferenceStore: PreferenceStore, private val segmentConfig: SegmentConfigHolder): SubsHook(preferenceStore) {

    override suspend fun isLocked(): Boolean {
        // A null config counts as unlocked.
        return if (super.isLocked()) segmentConfig.configFlow.value?.makeHabitRemindersPaid == true else false
    }
}
