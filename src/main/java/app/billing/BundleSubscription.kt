/*
 * Immutable record of a bundle subscription: features, expiry string, product id and optional plan
 * id.
 */
package app.billing

data class BundleSubscription(
    val features: List<String>,
    val expiry: String,
    val productId: String,
    val planId: String?
)
