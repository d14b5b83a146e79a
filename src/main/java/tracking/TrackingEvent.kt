package tracking

import events.TrackedEvent

/** The rate-review prompt's analytics event (ProposalDetailsViewModel), sent under its class name. */
class TrackingEvent(defaultsMask: Int = 0) : TrackedEvent()
