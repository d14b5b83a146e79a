package picosetup

import app.productive.concierge.Preferences

/** The user (client) id the uploads are signed with: the non-backup persistent id; null when unknown. */
class UserIdSupplier(private val preferences: Preferences) : suspend () -> String? {
    override suspend fun invoke(): String? = preferences.getAllIds().firstOrNull { it.name == "non_backup_persistent_id" }?.value
}
