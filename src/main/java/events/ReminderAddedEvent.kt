/*
 * A tracked event named "ReminderAddedEvent"; it carries no data beyond its name.
 */
package events

class ReminderAddedEvent(defaultsMask: Int = 0) : TrackedEvent()
