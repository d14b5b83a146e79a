package app.events

import events.TrackedEvent

/** A session on the 30th day since the first (the hb_d30 trigger); sent through CompositeHabitWriter's tracker. */
class Day30Event(defaultsMask: Int = 0) : TrackedEvent()
