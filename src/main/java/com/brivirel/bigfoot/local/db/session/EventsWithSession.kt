/*
 * Bundles an event with its user session but no series.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
internal data class EventsWithSession(
    val event: EventEntity,
    val session: UserSessionEntity
)
