package server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

/**
 * Stands in for the app's own server (https://backend.example, the "Oracle" API) on this machine,
 * on the JDK's HTTP server. It keeps what is posted and answers from that: the user setup
 * (settings, products, the user's legal state and identity), legal acknowledgements, experiments,
 * gift codes, sign-in with e-mail and password or a provider (the PKCE flow, with the provider's
 * page standing here too), the move of an old sign-in's user ([mosaicUsers]), logout, and
 * purchase verification, which finds nothing paid.
 * Whoever starts it (the start command, a test) seeds [settings], [products] and [giftCodes];
 * the app reaches it once its `endpoint_override_oracle` setting holds [url].
 */
class BackendServer {
    /** The remote settings that setup returns (`__terms_of_service_version__`, `web_paywalls`, ...). */
    val settings: MutableMap<String, Any?> = Collections.synchronizedMap(linkedMapOf())
    /** The subscriptions that setup lists under `products`. */
    val products: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())
    /** Codes that may still be redeemed; a redeemed code moves to [redeemedGiftCodes]. */
    val giftCodes: MutableSet<String> = Collections.synchronizedSet(linkedSetOf())
    val redeemedGiftCodes: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /** Every legal acknowledgement posted, as sent. */
    val legalAcknowledgements: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())
    /** Every purchase sent for verification, as sent. */
    val verifiedPurchases: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())
    /** Registered accounts: e-mail to password. */
    val accounts: MutableMap<String, String> = Collections.synchronizedMap(linkedMapOf())
    /** Users of the old (Mosaic) sign-in that the migration knows: their old token to the account. */
    val mosaicUsers: MutableMap<String, String> = Collections.synchronizedMap(linkedMapOf())
    val experiments: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())
    val experimentIndices: MutableMap<String, Any?> = Collections.synchronizedMap(linkedMapOf())
    /** Every event posted to the event collector (`/v4/events`, Pico's upload), as sent (tests read it while the app posts). */
    val events: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()
    /** While true the event collector is down: it answers 503 and keeps what it refused in [refusedEvents]. */
    @Volatile var refuseEvents = false
    val refusedEvents: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )
    private val anyAdapter = moshi.adapter(Any::class.java)

    @Volatile var acceptedTermsVersion: String? = null
    @Volatile var acknowledgedPrivacyVersion: String? = null
    /** The signed-in account's e-mail (or provider name), null while anonymous. */
    @Volatile var signedIn: String? = null
    /** Whether setup's answer carries the user's identity (`me.authentication_response`, optional in it). */
    @Volatile var handsOutIdentity = true
    @Volatile private var identity = jwt("weak", null)
    @Volatile private var refreshToken: String? = null

    private class Grant(val state: String, val challenge: String, val account: String)
    private val authorizations = Collections.synchronizedMap(mutableMapOf<String, Grant>())
    private val callbackCodes = Collections.synchronizedMap(mutableMapOf<String, Grant>())

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(): BackendServer = apply {
        http.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, error(e.toString(), 500))
            }
        }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val method = exchange.requestMethod
        val raw = exchange.requestBody.readBytes()
        val gzip = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
        val text = (if (gzip) GZIPInputStream(raw.inputStream()).readBytes() else raw).decodeToString()
        val body: Map<String, Any?> = if (text.isBlank()) emptyMap() else mapAdapter.fromJson(text).orEmpty()
        when {
            path == "/v2/users/setup" && method == "GET" -> send(exchange, 200, setup())
            path == "/v4/events" && method == "POST" -> {
                @Suppress("UNCHECKED_CAST")
                val posted = body["events"] as? List<Map<String, Any?>> ?: emptyList()
                if (refuseEvents) {
                    refusedEvents.addAll(posted)
                    return send(exchange, 503, error("The event collector is down", 503))
                }
                events.addAll(posted)
                send(exchange, 200, emptyMap<String, Any?>())
            }
            path == "/v2/users/legal" && method == "POST" -> {
                legalAcknowledgements += body
                (body["terms_of_service"] as? Map<*, *>)?.get("version")?.let { acceptedTermsVersion = it.toString() }
                (body["privacy_policy"] as? Map<*, *>)?.get("version")?.let { acknowledgedPrivacyVersion = it.toString() }
                send(exchange, 200, emptyMap<String, Any?>())
            }
            path == "/v2/secret/privacy_notice" && method == "DELETE" -> {
                acknowledgedPrivacyVersion = null
                send(exchange, 200, emptyMap<String, Any?>())
            }
            path == "/v2/secret/terms_of_service" && method == "DELETE" -> {
                acceptedTermsVersion = null
                send(exchange, 200, emptyMap<String, Any?>())
            }
            path == "/v2/secret/experiments" && method == "PUT" -> {
                experimentIndices.clear()
                experimentIndices.putAll(body)
                send(exchange, 200, emptyMap<String, Any?>())
            }
            (path == "/v2/secret/experiments" || path == "/v2/secret/all-experiments") && method == "GET" ->
                send(exchange, 200, experiments.toList())
            path == "/v2/users/gift_code/redeem" && method == "POST" -> redeem(exchange, body["code"]?.toString())
            path == "/v2/users/purchases/verify" && method == "POST" -> verify(exchange, body)
            path == "/v2/auth/logout" && method == "POST" -> {
                signedIn = null
                refreshToken = null
                identity = jwt("weak", null)
                send(exchange, 200, mapOf("success" to true, "weak_jwt" to identity))
            }
            path == "/v2/auth/productive/migration/from-mosaic-auth-tokens" && method == "POST" -> {
                val account = mosaicUsers[body["jwt"]?.toString()] ?: return send(exchange, 401, error("No account for these tokens", 102))
                signedIn = account
                identity = jwt("strong", account)
                refreshToken = UUID.randomUUID().toString()
                send(exchange, 200, mapOf("access_token" to identity, "refresh_token" to refreshToken))
            }
            path.startsWith("/v2/auth/") -> auth(exchange, path.removePrefix("/v2/auth/").split('/'), body)
            else -> send(exchange, 404, error("No such endpoint: $method $path", 404))
        }
    }

    private fun setup(): Map<String, Any?> {
        val settings = LinkedHashMap(settings)
        if (experimentIndices.isNotEmpty()) settings["__experiments__"] = LinkedHashMap(experimentIndices)
        return mapOf(
            "settings" to settings,
            "products" to mapOf("subscriptions" to products.toList(), "consumables" to emptyList<Any>(), "non_consumables" to emptyList<Any>()),
            "me" to mapOf(
                "terms_of_service" to mapOf("last_accepted_version" to acceptedTermsVersion),
                "privacy_notice" to mapOf("last_acknowledged_version" to acknowledgedPrivacyVersion),
            ) + if (!handsOutIdentity) emptyMap() else mapOf(
                "authentication_response" to mapOf(
                    "identity_token" to identity,
                    "auth_url" to "$url/v2/auth/page",
                    "refresh_token" to refreshToken,
                ),
            ),
        )
    }

    private fun redeem(exchange: HttpExchange, code: String?) = when {
        code != null && giftCodes.remove(code) -> {
            redeemedGiftCodes += code
            send(exchange, 200, mapOf("code" to code))
        }
        code != null && code in redeemedGiftCodes -> send(exchange, 400, error("Gift code already used", 822))
        else -> send(exchange, 400, error("Gift code not valid", 820))
    }

    /** Nothing bought through the billing stand-in is a real store purchase, so none verifies. */
    private fun verify(exchange: HttpExchange, body: Map<String, Any?>) {
        val purchases = (body["purchases"] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()
        verifiedPurchases += purchases
        send(exchange, 200, mapOf("transactions" to purchases.map { mapOf("product_id" to it["productId"], "error_code" to 830) }))
    }

    /** `{provider}/authorize|register`, `{provider}/callback`, `{provider}/token`, and the provider page `page`. */
    private fun auth(exchange: HttpExchange, parts: List<String>, body: Map<String, Any?>) {
        val provider = parts.first()
        when (parts.getOrNull(1)) {
            "authorize", "register" -> {
                val state = body["state"]?.toString()
                val challenge = body["code_challenge"]?.toString()
                if (state == null || challenge == null || body["weak_jwt"] == null) {
                    return send(exchange, 400, error("state, code_challenge and weak_jwt are required", 400))
                }
                val account = if (provider == "emailpassword") {
                    val email = body["email"]?.toString().orEmpty()
                    val password = body["password"]?.toString().orEmpty()
                    if (parts[1] == "register") {
                        if (email in accounts) return send(exchange, 409, error("An account with this e-mail exists", 409))
                        accounts[email] = password
                    } else if (accounts[email] != password) {
                        return send(exchange, 401, error("Wrong e-mail or password", 401))
                    }
                    email
                } else {
                    provider
                }
                val code = UUID.randomUUID().toString()
                authorizations[code] = Grant(state, challenge, account)
                val redirect = "myapp://callback?code=$code&state=$state"
                // Providers other than e-mail go through their sign-in page (standing here too).
                val url = if (provider == "emailpassword") redirect else "$url/v2/auth/page?code=$code&state=$state"
                send(exchange, 200, mapOf("auth_url" to url))
            }
            null -> if (provider == "page") {
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').associate {
                    it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                }
                exchange.responseHeaders.add("Location", "myapp://callback?code=${query["code"]}&state=${query["state"]}")
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
            } else {
                send(exchange, 404, error("No such endpoint", 404))
            }
            "callback" -> {
                val grant = authorizations.remove(body["code"]?.toString())
                if (grant == null || grant.state != body["state"] || grant.challenge != s256(body["code_verifier"]?.toString())) {
                    return send(exchange, 400, error("Invalid authorization code", 400))
                }
                val code = UUID.randomUUID().toString()
                callbackCodes[code] = grant
                send(exchange, 200, mapOf("auth_code" to code))
            }
            "token" -> {
                val grant = callbackCodes.remove(body["code"]?.toString())
                if (grant == null || grant.challenge != s256(body["code_verifier"]?.toString())) {
                    return send(exchange, 400, error("Invalid code", 400))
                }
                signedIn = grant.account
                identity = jwt("strong", grant.account)
                refreshToken = UUID.randomUUID().toString()
                send(exchange, 200, mapOf("access_token" to identity, "refresh_token" to refreshToken))
            }
            else -> send(exchange, 404, error("No such endpoint", 404))
        }
    }

    private fun s256(verifier: String?): String? = verifier?.let {
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(it.toByteArray()))
    }

    /** An unsigned JWT whose payload names its type ("weak" for an anonymous user) and subject. */
    private fun jwt(type: String, subject: String?): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val payload = mapAdapter.toJson(mapOf("type" to type, "sub" to (subject ?: UUID.randomUUID().toString())))
        return encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + encoder.encodeToString(payload.toByteArray()) + "."
    }

    private fun error(message: String, code: Int) = mapOf("error" to true, "message" to message, "error_code" to code)

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = anyAdapter.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
