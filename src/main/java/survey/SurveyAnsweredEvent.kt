package survey

import events.TrackedEvent

/** An answer of the cancellation survey was picked (CancelSurveyViewModel). */
class SurveyAnsweredEvent(defaultsMask: Int = 0) : TrackedEvent()
