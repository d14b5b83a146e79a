package uploadapi

import kotlinx.coroutines.runBlocking
import logging.TaggedLogger
import okhttp3.Interceptor
import okhttp3.Response
import picosetup.PicoConfig
import signing.SigningSettings

/** Adds Pico's headers to each upload: its version, the client (user) id when there is one, the tester flag. */
class PicoRequestInterceptor(
    private val config: PicoConfig,
    private val signing: SigningSettings,
    private val logger: TaggedLogger,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("Pico-Version", "2.8.0")
        val supplier = signing.userIdSupplier
        val clientId: String? = runCatching { runBlocking { supplier?.invoke() } }
            .onFailure { logger.error(it, "Pico is not able to retrieve the client id.") }
            .getOrNull()
        if (clientId != null) builder.header("Pico-Client-ID", clientId)
        builder.header("Pico-Tester", false.toString())
        return chain.proceed(builder.build())
    }
}
