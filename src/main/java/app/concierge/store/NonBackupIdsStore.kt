package app.concierge.store

import androidx.datastore.core.DataStore
import app.concierge.serialization.PersistentIds

/** The persistent id kept out of backups. */
class NonBackupIdsStore(dataStore: DataStore<PersistentIds>) : PersistentIdsStore(dataStore)
