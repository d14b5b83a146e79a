/*
 * A tracked event named "FeedbackEvent"; it keeps no data, and the Int is not stored.
 */
package events

class FeedbackEvent(defaultsMask: Int = 0) : TrackedEvent()
