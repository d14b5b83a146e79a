/*
 * Adds every value the tracker returns from trackScroll calls into total, starting from zero.
 */
package compose.scroll

internal class ScrollAccumulator(
    val index: Int,
    val tracker: ScrollTrackerLambda,
) {
    var total: Float = 0.0f

    suspend fun trackScroll(delta: Float) {
        val consumed = tracker.invoke(delta)
        total += consumed
    }
}
