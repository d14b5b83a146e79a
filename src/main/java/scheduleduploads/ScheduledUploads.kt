/*
 * Runs an endless upload loop: each round uploads all stored events under the upload lock, then
 * waits for the delay a subclass picks from the round's outcome or for an upload request,
 * whichever comes first. PeriodicEventUploader waits its interval after success and a growing
 * backoff after failure; FixedEventUploader takes the next backoff delay whatever the outcome.
 * Each start call launches its own loop in a new IO scope.
 */
package scheduleduploads

import backoff.Backoff
import backoff.ConstantBackoff
import backoff.ExponentialBackoff
import batchupload.BatchUploader
import eventrepository.PicoEventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import uploader.EventUploader
import uploadlock.UploadLock
import uploadtiming.UploadClock

/** Uploads at once when started and when asked, else after the delay [nextDelay] gives for the last outcome. */
internal abstract class ScheduledEventUploader(
    private val repository: PicoEventRepository,
    private val lock: UploadLock,
    private val batchUploader: BatchUploader,
    private val clock: UploadClock,
) : EventUploader {
    /**
     * Conflated, so any number of requests made during one upload or wait collapse into a single
     * early round.
     */
    private val requests = Channel<Unit>(Channel.CONFLATED)

    abstract fun nextDelay(success: Boolean): Long

    override fun start() {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            while (true) {
                val success = lock.withLock { batchUploader.uploadAll(repository, clock.now()) }
                // A request cuts the wait short; on timeout this returns null and the loop uploads
                // anyway.
                withTimeoutOrNull(nextDelay(success)) { requests.receive() }
            }
        }
    }

    override fun requestUpload() {
        // trySend on a conflated channel does not suspend and replaces any pending request.
        requests.trySend(Unit)
    }
}

/** The upload period, or the growing error delay after a failed upload. */
class PeriodicUploadScheduler(private val uploadInterval: Long, private val errorDelay: ExponentialBackoff) {
    /**
     * Success resets the backoff, so the next failure starts again from its first delay.
     */
    fun nextDelay(success: Boolean): Long = if (success) uploadInterval.also { errorDelay.reset() } else errorDelay.next()
}

internal class PeriodicEventUploader(
    repository: PicoEventRepository,
    lock: UploadLock,
    batchUploader: BatchUploader,
    private val scheduler: PeriodicUploadScheduler,
    clock: UploadClock,
) : ScheduledEventUploader(repository, lock, batchUploader, clock) {
    override fun nextDelay(success: Boolean) = scheduler.nextDelay(success)
}

internal class FixedEventUploader(
    repository: PicoEventRepository,
    lock: UploadLock,
    batchUploader: BatchUploader,
    private val backoff: Backoff,
    clock: UploadClock,
) : ScheduledEventUploader(repository, lock, batchUploader, clock) {
    override fun nextDelay(success: Boolean) = backoff.next()
}
