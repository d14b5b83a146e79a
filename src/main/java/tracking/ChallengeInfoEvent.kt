package tracking

import events.TrackedEvent

/** A challenge's info text was opened (InfoTextViewModel). */
class ChallengeInfoEvent(defaultsMask: Int = 0) : TrackedEvent()
