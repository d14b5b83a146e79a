package app.user

/** What the app knows of its user that decides which ids may be read. */
interface UserSession {
    fun isUserAtLeast13(): Boolean
}
