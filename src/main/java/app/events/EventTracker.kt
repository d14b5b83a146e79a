/*
 * Stores pico events and triggers uploads according to an upload state that lives only in memory
 * and is mirrored into the store. Callers move the tracker between states with updateState and
 * record events with track. Entering UPLOAD starts an upload, and each successful store made while
 * in UPLOAD starts another. In DROP nothing is stored.
 */
package app.events

import app.crypto2.Result
import event.storage.ErrorReport
import pico.init.PicoEvent
import pico.init.PicoTracker.UploadState
import event.storage.PicoEventStorageManagerImpl
import pico.upload.EventUploader

/**
 * Storage mechanism for pico events.
 * Keeps track of its [UploadState] and only uploads while in the upload state.
 * Returns an error if [track] is called while in [UploadState.DROP] state.
 */
internal class EventTracker(
    private val store: PicoEventStorageManagerImpl,
    private val uploader: EventUploader,
) {
    /**
     * Starts as INITIAL and changes only inside updateState, after the store has accepted the new
     * state.
     */
    private var state: UploadState = UploadState.INITIAL

    suspend fun updateState(newState: UploadState) {
        // Passing the current state again does nothing, so setState and the upload are not
        // repeated.
        if (state == newState) {
            return
        }

        // The store receives the new state before any upload begins; the field is assigned last,
        // so if either call throws, the tracker keeps its old state.
        store.setState(newState)
        if (newState == UploadState.UPLOAD) {
            uploader.upload()
        }

        state = newState
    }

    suspend fun track(event: PicoEvent): Result<Unit, ErrorReport> {
        return when (state) {
            UploadState.STASH -> store.storeEvent(event)
            // The event is written first and the upload runs only if the write succeeded; the
            // store's result is returned unchanged either way.
            UploadState.UPLOAD -> store.storeEvent(event).also { result ->
                if (result is Result.Success) {
                    uploader.upload()
                }
            }
            // No write happens here, and every call in DROP returns the same shared report as a
            // failure.
            UploadState.DROP -> DISPOSE_ERROR.failure()
        }
    }

    companion object {
        /**
         * Built once per class load and reused; it is CRITICAL, comes from MANAGER, and its
         * message is copied from the exception it wraps.
         */
        private val DISPOSE_ERROR = IllegalStateException("Trying to track event while in Dispose state.").let { exception ->
            ErrorReport(
                severity = ErrorReport.Severity.CRITICAL,
                source = ErrorReport.Source.MANAGER,
                cause = ErrorReport.Cause.INTERNAL_COMPUTATION,
                message = exception.message,
                throwable = exception,
            )
        }
    }
}
