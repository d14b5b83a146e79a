package app.di2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the button tint helper's dark text colour ("darkTextColor"): kind 3 reads the colour resource. */
class DarkTextColorDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        3 -> scope.androidContext().getColor(2131100505)
        else -> throw IllegalStateException("DarkTextColorDefinitions: no definition of kind $kind")
    }
}
