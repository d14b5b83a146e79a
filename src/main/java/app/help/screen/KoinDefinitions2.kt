package app.help.screen

import app.data.challenge.PopupGate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies that the repository module (HabitModuleLambda 2) calls as
 * `app.help.screen.KoinDefinitions2(kind, flags)` (declared nowhere; written from that registration);
 * [kind] selects the type built: 2 the congratulation pop-ups' gate (PopupGate over the PopupDao).
 */
class KoinDefinitions2(@JvmField val kind: Int, @JvmField val flags: Byte) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        2 -> PopupGate(scope.get())
        else -> throw IllegalArgumentException("KoinDefinitions2: no definition of kind $kind")
    }
}
