package app.events

import events.TrackedEvent

/** The app's first session (the first_open trigger); sent through CompositeHabitWriter's tracker. */
class FirstOpenEvent(defaultsMask: Int = 0) : TrackedEvent()
