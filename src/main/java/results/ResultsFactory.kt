package results

/** Builds the two kinds of [ProposalResult] for [ProposalResult.attempt]. */
object ResultsFactory {
    fun <T> success(value: T): ProposalResult<T> = ProposalResult.ProposalSuccess(value)

    fun failure(error: Throwable): ProposalResult<Nothing> = ProposalResult.ProposalFailure(error)
}
