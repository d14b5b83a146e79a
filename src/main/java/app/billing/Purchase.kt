/*
 * Immutable purchase snapshot with its token, state and flags; orderId and productId may be null.
 */
package app.billing

data class Purchase(
    val orderId: String?,
    val packageName: String,
    val productId: String?,
    val purchaseTime: Long,
    val purchaseToken: String,
    val purchaseState: PurchaseState,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean
)
