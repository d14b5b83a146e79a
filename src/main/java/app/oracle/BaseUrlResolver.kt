/*
 * Picks the backend base URL from the first emission of the override flow, or uses the fixed
 * default when that emission is null.
 */
package app.oracle

import app.zenrotec.ZenroTecDatastore
import kotlinx.coroutines.flow.first

class BaseUrlResolver(
    private val endpointRepository: ZenroTecDatastore,
) {
    suspend fun resolveBaseUrl(): String =
        endpointRepository.overrideFlow.first() ?: "https://backend.example"
}
