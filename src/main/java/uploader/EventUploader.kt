package uploader

/** Uploads the stored events: [start] begins its schedule, [requestUpload] asks for an upload now. */
interface EventUploader {
    fun start()

    fun requestUpload()
}
