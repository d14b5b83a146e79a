package app.concierge.store

import androidx.datastore.core.DataStore
import app.concierge.serialization.PersistentIds

/** The backed-up persistent id. */
class BackupIdsStore(dataStore: DataStore<PersistentIds>) : PersistentIdsStore(dataStore)
