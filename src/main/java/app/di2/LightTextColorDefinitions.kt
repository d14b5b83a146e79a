package app.di2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the button tint helper's light text colour ("lightTextColor"): kind 4 reads the colour resource. */
class LightTextColorDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        4 -> scope.androidContext().getColor(2131099759)
        else -> throw IllegalStateException("LightTextColorDefinitions: no definition of kind $kind")
    }
}
