package results

/**
 * The outcome of a block run through [attempt]: its value, or the exception that stopped it
 * (written from DefaultPreferencesFragment's logout, which tracks the logout only on success).
 */
sealed class ProposalResult<out T> {
    data class ProposalSuccess<out T>(val value: T) : ProposalResult<T>()

    data class ProposalFailure(val error: Throwable) : ProposalResult<Nothing>()

    companion object {
        inline fun <T> attempt(factory: ResultsFactory, block: () -> T): ProposalResult<T> =
            try {
                factory.success(block())
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                factory.failure(e)
            }
    }
}
