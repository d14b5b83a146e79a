package uploadservice

import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import uploadapi.PicoUploadApi

/** Sends one packet; true when the collector took it. */
internal class PicoUploadService(private val api: PicoUploadApi) {
    suspend fun send(packet: PicoNetworkPacket): Boolean = api.postEvents(packet).isSuccessful
}
