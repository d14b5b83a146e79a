package com.dormevan.monopoly.product

/**
 * What every store product tells about itself; written from its implementations
 * ([SubscriptionProduct], [OneTimeProduct]).
 */
interface ProductDetails {
    val productId: String
    val name: String
    val title: String
    val description: String
}
