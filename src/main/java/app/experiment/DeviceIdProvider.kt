package app.experiment

import app.crypto2.Result
import app.experiments.LocalExperiment
import app.productive.concierge.Preferences
import com.dormevan.concierge.domain.entities.Id

/**
 * Reads the Android ID used for local experiments and caches it in [cachedId].
 */
class DeviceIdProvider(
    val storage: Preferences
) {

    var cachedId: String? = null

    suspend fun resolveId(experiment: LocalExperiment): Int {
        val id = loadId()
        experiment.javaClass
        // No segment can be resolved from the id here, so this always fails.
        throw NullPointerException()
    }

    /**
     * Returns the cached id, reading it from [storage] on first use; empty when reading fails.
     */
    suspend fun loadId(): String {

        // A cached id is returned without touching storage.
        cachedId?.let {
            return it
        }
        // Only a successful read fills the cache, so after a failure the empty result is not kept
        // and the next call reads storage again.
        return when (val result = storage.getInternalId(Id.Predefined.Internal.Type.ANDROID_ID)) {
            is Result.Failure -> ""
            is Result.Success -> result.value.value.also {
                cachedId = it
            }
        }
    }
}
