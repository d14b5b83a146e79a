/*
 * Wraps the external-id storage in a suspend action that hands StartupActionsOtherParts(0) to
 * updateMessage on its data store.
 */
package app.externalids

import app.datastore.updateMessage

class ClearAaidAction(val storage: DSExternalIdStorage) {
    /**
     * Removes the stored AAID.
     */
    suspend fun clearAaid() {
        updateMessage(storage.dataStore, StartupActionsOtherParts(0))
    }
}
