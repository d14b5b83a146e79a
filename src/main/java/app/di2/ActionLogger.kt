/*
 * Adapts a two-argument callback to event tracking: each call resolves PicoTracker from the held
 * Koin scope and passes the action kind and params to EventSender.send.
 */
package app.di2

import app.codec.tertiary.PicoEventParams
import org.koin.core.scope.Scope
import pico.init.PicoTracker
import app.tracking.EventSender

class ActionLogger(val scope: Scope) : Function2<String, PicoEventParams, Unit> {
    override fun invoke(actionKind: String, info: PicoEventParams) {
        EventSender.send(
            scope.get<PicoTracker>(PicoTracker::class, null, null),
            actionKind,
            info,
        )
    }
}
