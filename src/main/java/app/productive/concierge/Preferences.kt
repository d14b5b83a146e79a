package app.productive.concierge

/**
 * The app's user ids (Concierge).
 */
interface Preferences {
    /** Every id of this user by name, e.g. "non_backup_persistent_id" (the client id) to its value. */
    suspend fun getAllIds(): Map<String, String>
}
