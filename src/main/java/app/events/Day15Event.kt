package app.events

import events.TrackedEvent

/** A session on the 15th day since the first (the hb_d15 trigger); sent through CompositeHabitWriter's tracker. */
class Day15Event(defaultsMask: Int = 0) : TrackedEvent()
