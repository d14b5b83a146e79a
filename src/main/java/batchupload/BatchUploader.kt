/*
 * Drains the repository one batch at a time: each pass reads up to policy.maxEventsPerPacket
 * events, stamps them with the request time, sends them as one packet and deletes them only after
 * send returns true. A thrown or false send ends the loop with false and leaves that batch stored;
 * an empty read ends it with true.
 */
package batchupload

import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import component.ComponentTag
import eventrepository.PicoEventRepository
import logging.TaggedLogger
import uploadservice.PicoUploadService
import uploadsettings.UploadPolicy

/** Sends the committed events in packets and deletes each packet's events once the collector took it. */
internal class BatchUploader(
    private val service: PicoUploadService,
    private val policy: UploadPolicy,
    private val logger: TaggedLogger,
    private val tag: ComponentTag,
) {
    /** True when every committed event went up; [requestTimestamp] in seconds. */
    suspend fun uploadAll(repository: PicoEventRepository, requestTimestamp: Double): Boolean {
        while (true) {
            val events = repository.readBatch(policy.maxEventsPerPacket)
            if (events.isEmpty()) return true
            val lastEventTimestamp = events.maxOf { it.timestamp }
            // The first field is the newest event's age, truncated to whole seconds: a request at
            // 1000.9 and a newest event at 995.0 give 5.
            val packet = PicoNetworkPacket(
                (requestTimestamp - lastEventTimestamp).toInt(),
                lastEventTimestamp,
                events.map { it.copy(requestTimestamp = requestTimestamp) },
            )
            val sent = runCatching { service.send(packet) }
                .onFailure { logger.error(it, "${tag.name}: upload failed") }
                .getOrDefault(false)
            if (!sent) return false
            repository.delete(events)
            logger.debug("${tag.name}: uploaded ${events.size} events")
        }
    }
}
