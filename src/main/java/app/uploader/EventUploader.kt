package app.uploader

import app.crypto2.Result
import app.log.EventLogger
import app.log.LogLevel
import app.ui.model.ValueSupplier
import com.dormevan.ralvolix.domain.network.entities.NetworkPacket
import errors.ErrorMapper
import helpers.Daemon
import logging.logDebug
import reporting.ReminderNotifier
import retrieval.EventRetriever
import brimedex.legacycodec.ListConverter
import ralvolix2.NetworkRequestHandler

/**
 * Task that reads and send events to the backend on every task execution
 *
 * @property eventRetriever Class that interfaces with the repository to retrieve and acknowledge events
 * @property delayMillis Delay passed to the retriever when reading events
 * @property localLogger Local logger
 * @property sampler Sampler that processes events before uploading
 * @property userId Id of the user to identify network requests
 * @property timestampProvider Timestamp provider
 * @property networkInterface Interface used to send request to the backend
 * @property compress Flag passed to the network interface when sending packets
 */
class EventUploader(
    private val eventRetriever: EventRetriever,
    private val delayMillis: Int,
    private val localLogger: EventLogger,
    private val sampler: ListConverter,
    private val userId: String,
    private val timestampProvider: ValueSupplier,
    private val networkInterface: NetworkRequestHandler,
    private val compress: Boolean,
    private val periodicController: PeriodicUploader
) : Daemon.Task<PeriodicUploader.UploadCondition> {

    override suspend fun run(): Daemon.Status<PeriodicUploader.UploadCondition> {
        // Retrieve events
        val events =
            when (val eventsResult = eventRetriever.retrieve(delayMillis.toLong())) {
                is Result.Success -> eventsResult.value
                is Result.Failure -> {
                    ReminderNotifier.show(eventsResult.error)
                    // A failed read is reported on every run, not only the first. State is
                    // recorded before returning on every exit path.
                    return Daemon.Status.Blocked<PeriodicUploader.UploadCondition>(
                        PeriodicUploader.UploadCondition.Failure.Repository
                    ).also { periodicController.state = it }
                }
            }
        localLogger.logDebug { "Retrieved ${events.size} events" }

        // Apply sampling
        val sampledEvents = sampler.convert(events)
        localLogger.logDebug { "Sampled ${sampledEvents.size} events" }

        // Create entity and send event
        if (sampledEvents.isNotEmpty()) {
            val packetToSend = NetworkPacket(
                userId = userId,
                unixTimestamp = timestampProvider().toDouble(),
                events = sampledEvents.map { event ->
                    event.toDebugEventForBackend()
                }
            )
            // Send request
            when (val sendResult = networkInterface.sendPacket(packetToSend, compress)) {
                is Result.Success -> {}
                is Result.Failure -> {
                    // Report only the first of consecutive network failures
                    if (periodicController.state != Daemon.Status.Blocked(
                            PeriodicUploader.UploadCondition.Failure.Network
                        )
                    ) {
                        ReminderNotifier.show(
                            ErrorMapper.fromNetworkError(sendResult.error, "PeriodicEventUploader")
                        )
                    }
                    // Events stay unacknowledged here, so a later retrieve can return them again.
                    return Daemon.Status.Blocked<PeriodicUploader.UploadCondition>(
                        PeriodicUploader.UploadCondition.Failure.Network
                    ).also { periodicController.state = it }
                }
            }
        }

        // Set sent flag
        when (val ackResult = eventRetriever.acknowledge(events)) {
            is Result.Failure -> {
                ReminderNotifier.show(ackResult.error)
                return Daemon.Status.Blocked<PeriodicUploader.UploadCondition>(
                    PeriodicUploader.UploadCondition.Failure.Repository
                ).also { periodicController.state = it }
            }

            is Result.Success -> {}
        }

        // Log events
        localLogger.log(LogLevel.INFO) { "Uploaded ${events.size} events" }
        localLogger.logDebug { "Acknowledged ${events.size} events" }

        // Success is also wrapped in Blocked, so the condition reaches the caller in the same
        // shape as failures.
        return Daemon.Status.Blocked<PeriodicUploader.UploadCondition>(
            PeriodicUploader.UploadCondition.Success
        ).also { periodicController.state = it }
    }
}
