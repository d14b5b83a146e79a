package app.definitions

import arrow.core.None
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import reminder.notification.ReminderNotifier

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the "subs-manager"
 * (SubsManager, the subscription notification's ReminderNotifier that PaywallActivity asks under that
 * name, on the subs channel and data factories). [variant] is the second constructor argument the
 * registration passes (0); no kind reads it.
 */
class PaywallConfigDefinition(val kind: Int, val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> ReminderNotifier<Any?>(
            scope.get(),
            scope.get(named("subs-channel-factory")),
            scope.get(),
            scope.get(named("subs-data-factory")),
            scope.get(named("KOIN_NOTIFICATIONS_STATUS")),
            None,
        )
        else -> throw IllegalStateException("PaywallConfigDefinition: unknown kind $kind")
    }
}
