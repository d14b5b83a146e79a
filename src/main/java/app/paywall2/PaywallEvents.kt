package app.paywall2

import com.brivirel.productive.logging.Event
import com.dormevan.pico.domain.entities.PicoEvent
import events.EventHandler

/**
 * Hands a Pico event to the handler as a standard event; written from the paywall's callers.
 */
fun EventHandler.sendEvent(event: PicoEvent) = handle(Event.StandardPicoEvent(event))
