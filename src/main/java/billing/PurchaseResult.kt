/*
 * Purchase outcomes: pending or purchased carrying a purchase token, or user-cancelled.
 */
package billing

sealed class PurchaseResult {
    data class Pending(val purchaseToken: String) : PurchaseResult()
    data class Purchased(val purchaseToken: String) : PurchaseResult()
    data object UserCancelled : PurchaseResult()
}
