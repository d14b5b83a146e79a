package installreferrer

/**
 * Why the install referrer could not be read: the service setup answered [SetupFailed] with its
 * response code, the service disconnected first, the details threw or were missing.
 */
sealed class InstallReferrerException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class SetupFailed(val responseCode: Int) : InstallReferrerException("Install referrer setup failed with response code $responseCode")

    class FetchFailed(cause: Throwable) : InstallReferrerException("Reading the install referrer details failed", cause)

    object MissingDetails : InstallReferrerException("The install referrer service returned no details")

    object Disconnected : InstallReferrerException("The install referrer service disconnected before the setup finished")
}
