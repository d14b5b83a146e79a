package app.events

import events.TrackedEvent

/** The missed-challenge suggestion was closed (SuggestionViewModel). */
class ChallengeEvent(defaultsMask: Int = 0) : TrackedEvent()
