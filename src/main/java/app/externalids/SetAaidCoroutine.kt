package app.externalids

import app.datastore.updateData
import com.dormevan.concierge.domain.entities.Id

/**
 * Arity 0 of HabitQueryDispatcher sets only the aaid field of the stored ids.
 */
suspend fun RepositoryHolder.setAaidCoroutine(data: Id.Predefined.External.AAID) {
    repository.updateData(HabitQueryDispatcher(data, 0))
}
