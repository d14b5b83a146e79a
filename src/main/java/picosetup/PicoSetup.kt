package picosetup

import app.di2.PlatformsSlot
import backoff.ExponentialBackoff
import eventrepository.PicoEventRepository
import networksettings.NetworkSettings
import uploader.EventUploader

/** The event collector's base URL, from the platform config. */
class BaseUrlProvider(private val slot: PlatformsSlot.PicoSlot) {
    fun baseUrl(): String = slot.baseUrl
}

class PicoConfig(val slot: PlatformsSlot.PicoSlot, val network: NetworkSettings)

/** When stored events go up: on a fixed period with backoff on network errors, or at a fixed interval. */
sealed class UploadStrategy {
    class Periodic(val uploadInterval: Long, val networkErrorUploadDelayProvider: ExponentialBackoff) : UploadStrategy()

    class Fixed(val uploadInterval: Long) : UploadStrategy()
}
