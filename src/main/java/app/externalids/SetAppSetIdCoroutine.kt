package app.externalids

import app.datastore.updateData
import com.dormevan.concierge.domain.entities.Id

/**
 * Arity 0 of MixedActionDispatcherOtherParts writes value, expiration timestamp and scope into the
 * stored App Set ID.
 */
suspend fun RepositoryHolder.setAppSetIdCoroutine(data: Id.Predefined.External.AppSetId) {
    repository.updateData(MixedActionDispatcherOtherParts(data, 0))
}
