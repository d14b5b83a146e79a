package app.billing

/**
 * Which benefit a purchase flow buys; written from its callers (the paywall buys the common one).
 */
enum class PurchaseOption {
    COMMON_BENEFIT,
}
