package app.events

import events.TrackedEvent

/** The category screen was opened; sent through CompositeHabitWriter's tracker. */
class CategoryEvent(defaultsMask: Int = 0) : TrackedEvent()
