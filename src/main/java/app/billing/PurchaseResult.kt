package app.billing

/**
 * How a purchase flow ended; written from SubscribeCoroutine, which handles these three.
 */
enum class PurchaseResult {
    PURCHASED,
    USER_CANCELLED,
    PENDING,
}
