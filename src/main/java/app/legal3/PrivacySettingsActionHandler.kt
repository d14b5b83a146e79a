/*
 * Reports a privacy settings action: each call wraps the action name and its parameters in a
 * custom PicoEvent and passes it to the activity's consentRepository tracker.
 */
package app.legal3

import pico.init.PicoTracker
import com.dormevan.pico.domain.entities.PicoEvent
import app.codec.tertiary.PicoEventParams
import com.brivirel.productive.legal.PrivacySettingsActivity

class PrivacySettingsActionHandler(private val activity: PrivacySettingsActivity) :
    (String, PicoEventParams) -> Unit {
    override fun invoke(actionKind: String, info: PicoEventParams) {
        val picoTracker: PicoTracker = activity.consentRepository
        picoTracker.trackEvent(PicoEvent.customEvent(actionKind, info))
    }
}
