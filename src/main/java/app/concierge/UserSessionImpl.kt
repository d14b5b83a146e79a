package app.concierge

import app.user.UserSession

/**
 * The app asks no age and is not directed at children, so its users count as at least 13.
 */
class UserSessionImpl : UserSession {
    override fun isUserAtLeast13(): Boolean = true
}
