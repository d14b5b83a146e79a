/*
 * Builds a Koin definition chosen by kind. Kind 4 creates a NotificationFactory from the Context
 * resolved in the calling scope, and every other kind throws IllegalStateException.
 */
package app.factories

import android.content.Context
import app.decoding.alt.NotificationFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the paywall notification's content (the "subs-data-factory"): kind 4 builds [NotificationFactory]. */
class SubscriptionDataDefinitions(val kind: Int, val flags: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // The Context comes from the scope each time this runs, so resolution fails when none is
        // registered.
        4 -> NotificationFactory(scope.get<Context>())
        else -> throw IllegalStateException("SubscriptionDataDefinitions: no definition of kind $kind")
    }
}
