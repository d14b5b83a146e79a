package app.codec.tertiary

import org.json.JSONObject

/**
 * One key and value of a Pico event; written from its callers (the paywall events and the web UI
 * errors).
 */
class PicoEventParam(val key: String, val value: Any?) {
    companion object {
        @JvmStatic
        fun of(key: String, value: Any?): PicoEventParam = PicoEventParam(key, value)
    }
}

/**
 * Builds [PicoEventParams] from single entries or from a JSON object's top-level keys.
 */
object PicoEventParamsFactory {
    @JvmStatic
    fun create(vararg params: PicoEventParam): PicoEventParams {
        val result = PicoEventParams()
        params.forEach { result.put(it.key, it.value) }
        return result
    }

    @JvmStatic
    fun fromJson(json: JSONObject): PicoEventParams {
        val result = PicoEventParams()
        json.keys().forEach { result.put(it, json.get(it)) }
        return result
    }
}
