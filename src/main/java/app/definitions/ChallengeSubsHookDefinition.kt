package app.definitions

import app.challenge2.ChallengePremiumCheck
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the platforms module (StartupActions 2): kind 3 is the challenge_subs_hook (ChallengeSubsHook, the class ChallengePremiumCheck). */
class ChallengeSubsHookDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        3 -> ChallengePremiumCheck(scope.get(), scope.get())
        else -> throw IllegalStateException("ChallengeSubsHookDefinition: unknown kind $kind")
    }
}
