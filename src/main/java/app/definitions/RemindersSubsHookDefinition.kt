package app.definitions

import app.challenge2.PremiumSegmentCheck
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the platforms module (StartupActions 2): kind 2 is the reminders_subs_hook (RemindersSubsHook, the class PremiumSegmentCheck). */
class RemindersSubsHookDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> PremiumSegmentCheck(scope.get(), scope.get())
        else -> throw IllegalStateException("RemindersSubsHookDefinition: unknown kind $kind")
    }
}
