/*
 * A tracked event named "LogoutEvent"; it holds no data, whatever Int is passed.
 */
package events

class LogoutEvent(defaultsMask: Int = 0) : TrackedEvent()
