package app.analytics

import events.TrackedEvent

/** The 48-hours subscription offer row was first shown on Today (RecordsCombineCoroutine); sent through CompositeHabitWriter's tracker. */
class AnalyticsEvent(defaultsMask: Int = 0) : TrackedEvent()
