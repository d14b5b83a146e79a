package tracking

import events.TrackedEvent

/** A habit's info text was opened (InfoTextViewModel). */
class HabitInfoEvent(defaultsMask: Int = 0) : TrackedEvent()
