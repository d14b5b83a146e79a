/*
 * A tracked event named "ScheduleEvent"; the Int passed in is not kept.
 */
package events

class ScheduleEvent(defaultsMask: Int = 0) : TrackedEvent()
