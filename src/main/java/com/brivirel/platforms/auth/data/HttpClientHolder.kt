/*
 * Pairs a preferences store with one OkHttp client that the factory builds on first use. The
 * client allows modern or compatible TLS and has 30-second connect and read timeouts.
 */
package com.brivirel.platforms.auth.data

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import storage.PreferencesStore

class HttpClientHolder(
    val preferencesStore: PreferencesStore,
) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads share one client.
     */
    val client = lazy(HttpClientFactory)

    object HttpClientFactory : () -> OkHttpClient {
        override fun invoke(): OkHttpClient {
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
            clientBuilder.connectTimeout(30_000L, TimeUnit.MILLISECONDS)
            clientBuilder.readTimeout(30_000L, TimeUnit.MILLISECONDS)
            return clientBuilder.build()
        }
    }
}
