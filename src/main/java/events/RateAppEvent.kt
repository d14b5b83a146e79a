/*
 * A tracked event named "RateAppEvent"; it keeps no data, and the Int is ignored.
 */
package events

class RateAppEvent(defaultsMask: Int = 0) : TrackedEvent()
