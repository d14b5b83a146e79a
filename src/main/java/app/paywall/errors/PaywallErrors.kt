package app.paywall.errors

/**
 * A product of the paywall whose details could not be loaded; written from LoadProductsDataCoroutine.
 */
class ProductLoadingError(message: String) : Exception(message)

/**
 * A purchase flow that failed; carries the failure's message. Written from SubscribeCoroutine.
 */
class PurchaseError(message: String?) : Exception(message)
