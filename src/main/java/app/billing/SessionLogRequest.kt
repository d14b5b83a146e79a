package app.billing

import app.habit.schedule.HabitPauseCloser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition kinds, declared nowhere else; written from its one registration (AppModuleBlock 1:
 * kind 2 builds HabitPauseCloser). Other kinds are unknown and throw.
 */
class SessionLogRequest(@JvmField val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> HabitPauseCloser(scope.get(), scope.get(), scope.get())
        else -> throw IllegalStateException("SessionLogRequest: unknown kind $kind")
    }
}
