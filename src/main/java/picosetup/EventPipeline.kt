package picosetup

import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import eventrepository.PicoEventRepository
import pico.init.PicoTracker.UploadState
import uploader.EventUploader

/**
 * Stores the tracked events and has them uploaded while in [UploadState.UPLOAD]. STASH keeps them back
 * (uncommitted) until the state becomes UPLOAD, which commits them, or DROP, which deletes them; in DROP
 * nothing is stored.
 */
class EventPipeline(private val repository: PicoEventRepository, private val uploader: EventUploader) {
    private var state = UploadState.INITIAL

    suspend fun setState(newState: UploadState) {
        if (state == newState) return
        if (state == UploadState.STASH) {
            when (newState) {
                UploadState.UPLOAD -> repository.commitAll()
                UploadState.DROP -> repository.dropUncommitted()
                UploadState.STASH -> {}
            }
        }
        state = newState
        if (newState == UploadState.UPLOAD) uploader.requestUpload()
    }

    /** False when the event is dropped. */
    suspend fun track(event: PicoNetworkEvent<*>): Boolean {
        if (state == UploadState.DROP) return false
        repository.store(event, committed = state == UploadState.UPLOAD)
        if (state == UploadState.UPLOAD) uploader.requestUpload()
        return true
    }
}
