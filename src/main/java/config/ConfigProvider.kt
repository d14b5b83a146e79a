package config

/**
 * What ProviderHolder supplies: the ads side that is told of a purchase. Written from its caller
 * (SubscribeCoroutine).
 */
interface ConfigProvider {
    fun onPurchased()
}
