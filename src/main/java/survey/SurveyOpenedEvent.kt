package survey

import events.TrackedEvent

/** The cancellation survey was shown (CancelSurveyViewModel). */
class SurveyOpenedEvent(defaultsMask: Int = 0) : TrackedEvent()
