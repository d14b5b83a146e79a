package app.concierge

import com.dormevan.concierge.domain.entities.Id.Predefined.External.ExternalIdType

/** The external id types the app keeps. */
object KnownExternalIds {
    val list: List<ExternalIdType> = ExternalIdType.values().toList()
}
