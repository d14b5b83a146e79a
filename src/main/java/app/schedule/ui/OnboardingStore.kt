/*
 * Keeps onboarding state in lazily created app preferences: a completion flag that reads as false
 * until stored, and a start time stored as epoch milliseconds under its own key.
 */
package app.schedule.ui

import android.app.Application
import androidx.core.content.edit
import app.session.SessionTracker
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class OnboardingStore(application: Application, private val repository: SessionTracker) {

    val preferences by lazy { application.createPreferences() }

    val isOnboardingStartCompleted : Boolean
        get() = preferences.getBoolean(PREF_ONBOARDING_COMPLETED, false)

    /**
     * Stores the onboarding start time as epoch milliseconds in the system time zone.
     */
    fun setOnboardingStartTime(value: LocalDateTime) {
        // The local time is read in the device's current zone, so a later zone change shifts the
        // stored instant; a time inside a daylight-saving gap moves forward by the gap.
        val time = value.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        preferences.edit { putLong(PREF_ONBOARDING_COMPLETED_TIME, time) }
    }

    companion object {
        private const val PREF_ONBOARDING_COMPLETED = "onboarding_start_completed"
        private const val PREF_ONBOARDING_COMPLETED_TIME = "onboarding_start_completed_time"
    }
}
