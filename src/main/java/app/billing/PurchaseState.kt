package app.billing

/**
 * The state of a [Purchase], as Play Billing reports it; written from Purchase's callers.
 */
enum class PurchaseState {
    UNSPECIFIED_STATE,
    PURCHASED,
    PENDING,
}
