package app.definitions

import logging2.AnalyticsEventSink
import logging2.CompositeEventSink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the EventHandler that hands
 * each event to the sinks (the Pico analytics sink; ErrorEventSink and PaywallEventSink are left out:
 * their decompiled bodies end in `throw null`).
 */
class EventHandlerDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> CompositeEventSink(setOf(AnalyticsEventSink(scope.get())))
        else -> throw IllegalStateException("EventHandlerDefinition: unknown kind $kind")
    }
}
