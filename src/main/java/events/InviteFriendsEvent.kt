/*
 * A tracked event named "InviteFriendsEvent"; it carries nothing, and the constructor's Int is
 * dropped.
 */
package events

class InviteFriendsEvent(defaultsMask: Int = 0) : TrackedEvent()
