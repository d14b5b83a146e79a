package app.events

import utils.retry.RetryDelayProvider

/**
 * The strategies to be used when waiting before the next execution.
 */
internal sealed class DelayStrategy {
    /**
     * The delay strategy to be used for on demand execution.
     *
     * @property defaultDelayInMillis The delay to be used by default.
     * @property networkErrorDelayProvider The delay provider to use in the case of a network
     * error.
     */
    data class OnDemand(
        val defaultDelayInMillis: Long,
        val networkErrorDelayProvider: RetryDelayProvider,
    ) : DelayStrategy()

    /**
     * The delay strategy to be used when polling.
     *
     * @property delayBetweenPollsInMillis The delay between polls in milliseconds.
     */
    data class Polling(
        val delayBetweenPollsInMillis: Long,
    ) : DelayStrategy()
}
