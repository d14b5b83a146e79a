package app.concierge.externalstore

import androidx.datastore.core.DataStore
import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.flow.first

/** The stored external ids, at most one per type. */
class ExternalIdsStore(private val dataStore: DataStore<List<Id.Predefined.External>>) {

    suspend fun read(): List<Id.Predefined.External> = dataStore.data.first()

    /** Stores the id in place of the stored one of its type. */
    suspend fun write(id: Id.Predefined.External) {
        dataStore.updateData { ids -> ids.filter { it.type != id.type } + id }
    }

    suspend fun clear() {
        dataStore.updateData { emptyList() }
    }
}
