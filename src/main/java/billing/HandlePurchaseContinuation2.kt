/*
 * Acknowledges a purchase through connection and logs the outcome. A Failure logs a "failed" event
 * with the error message, and a Success logs a "success" event. Both attach the product id, or an
 * empty string when it is null.
 */
package billing

import event.LogEvent
import metadata.entryOf
import metadata.metadataOf
import app.billing.Purchase2
import result.Result

internal suspend fun MonopolyPurchaseHandler.handlePurchaseContinuation2(purchase: Purchase2) {
  // Neither branch returns or rethrows the result, so callers only see the outcome through the
  // logged event.
  when (val result = connection.acknowledgePurchase(purchase.purchaseToken)) {
    is Result.Failure ->
      logEvent(
        LogEvent(
          tags = listOf("purchase", "acknowledge", "failed"),
          description = "Failed to acknowledge a purchase: ${result.error.errorMessage}",
          metadata = metadataOf(entryOf("productId", purchase.productId.orEmpty())),
        )
      )
    is Result.Success ->
      logEvent(
        LogEvent(
          tags = listOf("purchase", "acknowledge", "success"),
          description = "Acknowledged a new purchase with success.",
          metadata = metadataOf(entryOf("productId", purchase.productId.orEmpty())),
        )
      )
  }
}
