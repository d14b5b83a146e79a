package app.definitions

import app.challenge2.ChallengeSubsHookState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the platforms module (StartupActions 2): kind 2 is the habit_subs_hook (LimitSubsHook, the class ChallengeSubsHookState: the free habit count). */
class HabitSubsHookDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> ChallengeSubsHookState(scope.get(), scope.get(), scope.get())
        else -> throw IllegalStateException("HabitSubsHookDefinition: unknown kind $kind")
    }
}
