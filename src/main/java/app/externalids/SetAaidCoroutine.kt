package app.externalids

import app.datastore.updateData
import com.dormevan.concierge.domain.entities.Id

/**
 * Arity 0 of HabitQueryDispatcherOtherParts sets only the aaid field of the stored ids.
 */
suspend fun RepositoryHolder.setAaidCoroutine(data: Id.Predefined.External.AAID) {
    repository.updateData(HabitQueryDispatcherOtherParts(data, 0))
}
