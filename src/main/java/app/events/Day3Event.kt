package app.events

import events.TrackedEvent

/** A session on the third day since the first (the hb_d3 trigger); sent through CompositeHabitWriter's tracker. */
class Day3Event(defaultsMask: Int = 0) : TrackedEvent()
