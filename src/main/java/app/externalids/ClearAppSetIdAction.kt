package app.externalids

import app.datastore.updateMessage

class ClearAppSetIdAction(val storage: DSExternalIdStorage) {
    /**
     * Removes the stored app set id.
     */
    suspend fun clearAppSetId() {
        // Selector 0 of CompositeHabitMapper clears only the app set id field.
        updateMessage(storage.dataStore, CompositeHabitMapper(0))
    }
}
