/*
 * Immutable record of a subscription identified by an id and a vendor name.
 */
package app.billing

data class OtherSubscription(
    val id: String,
    val vendor: String
)
