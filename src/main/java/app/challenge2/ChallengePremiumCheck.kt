/*
 * Locks a challenge only when it is premium and the inherited base check also reports locked.
 */
package app.challenge2

import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeViewRepository
import com.brivirel.productive.data.model.ValidId
import arrow.core.None
import arrow.core.Some

class ChallengePremiumCheck(preferenceStore: PreferenceStore, private val challengeSource: ChallengeViewRepository): SubsHookBase(preferenceStore) {

    override suspend fun isLocked(id: ValidId): Boolean {
        val premiumChallenge = when (val out = challengeSource.loadChallenge(id)) {
            // A challenge the repository cannot find counts as premium.
            None -> true
            is Some -> out.value.isPremium
        }
        return super.isLocked() && premiumChallenge
    }
}
