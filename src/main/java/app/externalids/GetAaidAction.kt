/*
 * Reads the external-id message from the data store, using StoredExternalIds' default instance
 * when nothing is read.
 */
package app.externalids

import app.datastore.readOrDefault
import app.productive.concierge.StoredExternalIds
import com.dormevan.concierge.domain.entities.Id

class GetAaidAction(val storage: DSExternalIdStorage) {
    /**
     * Reads the stored AAID, or returns null when none is stored.
     */
    suspend fun getAaid(): Id.Predefined.External.AAID? {
        val ids = readOrDefault(storage.dataStore, StoredExternalIds.getDefaultInstance())

        // hasAaid separates an unset field from a default one, so the default instance gives null
        // rather than an empty AAID.
        if (ids.hasAaid()) {
            val value = ids.aaid.value
            val timestamp = ids.aaid.timestamp
            return Id.Predefined.External.AAID(value, timestamp)
        }
        return null
    }
}
