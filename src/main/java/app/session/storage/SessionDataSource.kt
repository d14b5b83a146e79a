package app.session.storage

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/**
 * The session DataStore.
 */
class SessionDataSource(val dataStore: DataStore<SessionData>) {
    /** The stored session, or null when no session was stored yet. */
    suspend fun retrieveSessionData(): SessionData? =
        dataStore.data.first().takeIf { it.sessionStartEventId != null }
}
