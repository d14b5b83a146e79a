/*
 * Bundles one of several deferred calls into a single function type. The call is chosen by index
 * and fed by extra, which each case casts to the type it needs. A mismatched extra fails with
 * ClassCastException only when the function is invoked.
 */
package app.data.challenge

import androidx.compose.runtime.MutableState
import app.paywall.webui.WebUiPaywallViewModel
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.brivirel.productive.ui.screens.challengeAward.ChallengeFantasticAwardFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import com.google.firebase.firestore.ListenerRegistration
import text.TextFormatUtil

class DeferredAction(
    val extra: Any?,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Indexes 0 and 1 return Unit after a side effect; index 2, 3, 4 and every other index
        // return what the called helper or constructor produces.
        when (index) {
            0 -> {
                (extra as ListenerRegistration).remove()
                return Unit
            }
            1 -> {
                (extra as MutableState<Boolean>).value = (extra as MutableState<Boolean>).value == false
                return Unit
            }
            2 -> {
                return ChallengeFantasticAwardFragment.provideViewModelParams(
                    extra as ChallengeFantasticAwardFragment
                )
            }
            3 -> {
                return OnboardingCreateFragment.permissionsDialogParams(
                    extra as OnboardingCreateFragment
                )
            }
            // Only the list's size is used; its elements are not read.
            4 -> {
                return TextFormatUtil.format(
                    (extra as List<*>).size,
                    "Read ",
                    " events from local storage."
                )
            }
            else -> {
                val activity = extra as WebUiPaywallActivity
                return WebUiPaywallViewModel(
                    activity.intent.extras,
                    activity.application
                )
            }
        }
    }
}
