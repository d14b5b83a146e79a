/*
 * Consumes the given purchase through connection.consumeAsync inside a logger session tagged
 * consumables/consume. productId is used only for the session metadata and falls back to an empty
 * string when null.
 */
package billing

import event.LogEvent
import logging.createSession
import metadata.entryOf
import metadata.metadataOf
import app.billing.Purchase2

/** verify purchases call */
internal suspend fun MonopolyPurchaseHandler.verifyPurchasesContinuation2(
  productId: String?,
  purchase: Purchase2,
) {
  logger.createSession(
    LogEvent(
      tags = listOf("consumables", "consume"),
      metadata = metadataOf(entryOf("productId", productId.orEmpty())),
    ),
    { null },
    { null },
  ) {
    connection.consumeAsync(purchase.purchaseToken)
  }
}
