/*
 * Reads the stored external ids from the repository and, only when an App Set ID entry is present,
 * copies its value, expiration timestamp and scope into the domain AppSetId; otherwise returns
 * null.
 */
package app.externalids

import app.productive.concierge.StoredExternalIds
import app.datastore.readFlow
import com.dormevan.concierge.domain.entities.Id

suspend fun RepositoryHolder.getAppSetIdCoroutine(): Id.Predefined.External.AppSetId? {
    val ids = repository.readFlow(
        StoredExternalIds.getDefaultInstance()
    )
    return if (ids.hasAppSetId()) {
        ids.appSetId.run {
            Id.Predefined.External.AppSetId(
                value = value,
                expirationTimestamp = expirationTimestamp,
                scope = scope
            )
        }
    } else null
}
