/*
 * A tracked event named "TitleEvent"; it keeps no data from its constructor's Int.
 */
package events

class TitleEvent(defaultsMask: Int = 0) : TrackedEvent()
