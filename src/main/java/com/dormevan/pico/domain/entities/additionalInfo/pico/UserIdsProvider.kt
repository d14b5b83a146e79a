package com.dormevan.pico.domain.entities.additionalInfo.pico

import app.productive.concierge.Preferences
import kotlinx.coroutines.CancellationException
import logging.TaggedLogger

/**
 * The user's ids (Concierge) by name; when they can't be read, the events go without ids and the
 * failure is logged.
 */
class UserIdsProvider(private val preferences: Preferences, private val logger: TaggedLogger) {
    suspend operator fun invoke(): Map<String, String> = try {
        preferences.getAllIds().associate { it.name to it.value }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        logger.error(e, "Failed to read the user ids")
        emptyMap()
    }
}
