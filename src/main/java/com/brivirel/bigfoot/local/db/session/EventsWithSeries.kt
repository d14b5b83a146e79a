/*
 * Bundles an event with a user session and related series.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
internal data class EventsWithSeries(
    val event: EventEntity,
    val session: UserSessionEntity,
    val series: List<SeriesEntity>
)
