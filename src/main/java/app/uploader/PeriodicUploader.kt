/*
 * Runs the upload loop: an EventUploader task, given this object, is wrapped with a DelayPolicy in
 * a PeriodicDaemon that starts on resolve. Each run stores its outcome in state, which the task
 * reads back.
 */
package app.uploader

import app.coroutines2.PeriodicDaemon
import app.crypto3.Resolver
import app.log.EventLogger
import app.ui.model.ValueSupplier
import helpers.Daemon
import helpers.DaemonFactory
import retrieval.EventRetriever
import brimedex.legacycodec.ListConverter
import ralvolix2.NetworkRequestHandler

class PeriodicUploader(
    eventRetriever: EventRetriever,
    delayMillis: Int,
    timestampProvider: ValueSupplier,
    networkInterface: NetworkRequestHandler,
    delayPolicy: DelayPolicy,
    periodicDaemonFactory: DaemonFactory,
    sampler: ListConverter,
    userId: String,
    compress: Boolean,
    localLogger: EventLogger
) : Resolver {
    /**
     * DelayPolicy returns baseDelay for Success and Repository and resets its backoff; only
     * Network uses delayState.
     */
    sealed class UploadCondition {
        data object Success : UploadCondition()
        sealed class Failure : UploadCondition() {
            data object Network : Failure()
            data object Repository : Failure()
        }
    }

    /**
     * Passing this lets the task write state. state is initialized after this line, so the task
     * must not run before resolve.
     */
    private val daemon = PeriodicDaemon(
        delayPolicy = delayPolicy,
        task = EventUploader(
            eventRetriever = eventRetriever,
            delayMillis = delayMillis,
            localLogger = localLogger,
            sampler = sampler,
            userId = userId,
            timestampProvider = timestampProvider,
            networkInterface = networkInterface,
            compress = compress,
            periodicController = this
        )
    )

    override suspend fun resolve() {
        daemon.start()
    }

    /**
     * Stays null until the first run. EventUploader sets it on every return and checks it so it
     * reports only the first of consecutive network failures.
     */
    var state: Daemon.Status.Blocked<UploadCondition>? = null
        set(value) {
            field = value
        }
}
