package app.premium

/**
 * Keeps the subscription state current; PlatformsInitializer asks it to refresh at every start.
 */
interface BillingManager {
    fun refreshSubscription()
}
