/*
 * A tracked event named "SetNameEvent"; it holds nothing but its class name.
 */
package events

class SetNameEvent(defaultsMask: Int = 0) : TrackedEvent()
