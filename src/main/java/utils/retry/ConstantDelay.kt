/*
 * Delay policy that gives the same non-negative delay on every call and keeps no state, so reset
 * has nothing to clear.
 */
package utils.retry

internal class ConstantDelay(
    private val delayMillis: Long
) : DelayCalculator<Unit> {
    init {
        require(delayMillis >= 0) { "Delay duration cannot be negative." }
    }

    override fun calculateDelay(delayConditioner: Unit): Long {
        return delayMillis
    }

    override fun reset() {

    }
}
