package app.session2

import app.triggers.TriggerEvent

/** Takes the session tracker's due triggers: true when it knows the trigger, which is then consumed. */
interface TriggerConsumer {
    fun onTriggerEvent(event: TriggerEvent): Boolean
}
