package app.oracle

import B3.n
import app.di2.SessionProviderFactory

class BaseUrlResolver(
    private val settingsStore: SessionProviderFactory,
    private val endpointRepository: ZenroTecDatastore,
) {
    /**
     * Falls back to the fixed default URL when the override value is null.
     */
    suspend fun resolveBaseUrl(): String =
        endpointRepository.overrideFlow.n() ?: "https://backend.example"
}
