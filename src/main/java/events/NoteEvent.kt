/*
 * A tracked event named "NoteEvent"; the constructor's Int is not stored, so it carries nothing.
 */
package events

class NoteEvent(defaultsMask: Int = 0) : TrackedEvent()
