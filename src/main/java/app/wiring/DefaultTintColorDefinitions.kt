package app.wiring

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the button tint helper's default tint colour ("defaultTintColor"): kind 5 reads the colour resource. */
class DefaultTintColorDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        5 -> scope.androidContext().getColor(2131100519)
        else -> throw IllegalStateException("DefaultTintColorDefinitions: no definition of kind $kind")
    }
}
