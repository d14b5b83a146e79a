/*
 * Gathers the legal screens to open and launches them in one call. The privacy banner is added
 * only when settings exist, in-app tracking is enabled and the banner check says to show it. The
 * legal update screen is added whenever an update is required. The intents are added banner first,
 * and the activity starts nothing when neither screen is needed.
 */
package app.legal3

import oracle2.SettingsSource
import legal.LegalModule
import com.brivirel.productive.legal.LegalUpdateActivity
import com.brivirel.productive.legal.PrivacyBannerActivity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

class StartLegalFlowContinuation(
    private val activity: FragmentActivity,
    private val legalState: SettingsSource,
    private val launchContext: ConsentSync,
    private val legalRepository: LegalModule
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val intents = buildList<Intent> {
            legalState.resume()
            val settings = legalState.invoke()
            if (settings != null && settings.isInAppTrackingEnabled) {
                // Consent is synced from the source's current value before the banner check is
                // made, and only on the tracking-enabled path.
                launchContext.sync(launchContext.source.current())
                if (legalRepository.getBannerCheck().shouldShow()) {
                    add(Intent(activity, PrivacyBannerActivity::class.java))
                }
            }
            if (legalRepository.isLegalUpdateRequired()) {
                add(Intent(activity, LegalUpdateActivity::class.java))
            }
        }
        if (intents.isNotEmpty()) {
            activity.startActivities(intents.toTypedArray())
        }
    }
}
