package app.di2

import android.app.Application
import app.habit.schedule.ChallengeScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Split from ContextDefinitions: kind 1 (ChallengeScope, declared nowhere; the data part's
 * challenge callers use it), lines kept as they were. Left out of the build until then.
 */
class ContextDefinitionsOtherParts(val challengeName: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (challengeName) {
        1 -> ChallengeScope()
        else -> throw IllegalStateException("ContextDefinitions: kind $challengeName")
    }
}
