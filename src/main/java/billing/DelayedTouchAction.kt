package billing

import app.billing3.BillingHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The debug menu's touch gesture, once its fingers are down: after [delay] ms (cancelled if a finger
 * lifts first) it opens the menu over the activity. Written from its caller (OverlayTouchListener).
 */
class DelayedTouchAction(
    private val delay: Long,
    private val holder: BillingHolder,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delay)
        holder.store.host.show(holder.store.owner)
    }
}
