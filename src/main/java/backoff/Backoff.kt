package backoff

/** The delay (ms) before the next try after a failure; [reset] after a success. */
interface Backoff {
    fun next(): Long

    fun reset() {}
}

/** Starts at [initial] and grows by [factor] on each failure, up to [max]. */
class ExponentialBackoff(private val initial: Long, private val max: Long, private val factor: Double) : Backoff {
    private var current = initial

    override fun next(): Long = current.also { current = minOf(max, (current * factor).toLong()) }

    override fun reset() {
        current = initial
    }
}

class ConstantBackoff(private val interval: Long) : Backoff {
    override fun next(): Long = interval
}
