package legal

/**
 * Represents errors that can occur during privacy operations
 */
sealed class ErrorResult {
    /**
     * Network connectivity error
     */
    object Network : ErrorResult()

    /**
     * Server returned an error response
     */
    data class Server(
        val httpCode: Int,
        val errorCode: Int?,
        val errorMessage: String?,
    ) : ErrorResult()

    /**
     * Request timed out
     */
    object Timeout : ErrorResult()

    /**
     * Unauthorized - authentication required
     */
    object Unauthorized : ErrorResult()

    /**
     * Unknown error
     */
    object Unknown : ErrorResult()
}
