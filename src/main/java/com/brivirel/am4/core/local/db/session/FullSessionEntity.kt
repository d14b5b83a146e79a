/*
 * Groups one session with its list of events as a single value.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep

@Keep
data class FullSessionEntity(
    val session: UserSessionEntity,
    val events: List<EventEntity>,
)
