/*
 * Decides whether a feature promo is intercepted: true when onboarding start is not completed or
 * the limit check for the challenge tutorial returns true. Each call logs both inputs under the
 * FeaturePromo tag.
 */
package app.reminders2

import app.reminders.promo.PromoPredicate
import app.schedule.ui.OnboardingStore
import app.util.limits.ProposalLimitChecker
import com.brivirel.productive.reminders.feature_promo.FeaturePromo
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import timber.log.Timber

class FeaturePromoInterceptor(
    val onboardingStatus: OnboardingStore,
    val challengeRepository: ProposalLimitChecker
) : PromoPredicate {
    override fun test(featurePromo: FeaturePromo): Boolean {
        val onboardingCompleted = onboardingStatus.isOnboardingStartCompleted
        val tutorialChallengeShown = challengeRepository.applyLimits(
            "Challenge Tutorial", listOf(
                ProposalLimit.Overall
            )
        )
        Timber.tag("FeaturePromo").d("Intercept $featurePromo: onboardingCompleted: $onboardingCompleted, tutorialChallengeShown: $tutorialChallengeShown")
        // For example, completed onboarding together with a false limit result is the only case
        // that returns false.
        return !onboardingCompleted || tutorialChallengeShown
    }
}
