package app.codec.tertiary

/**
 * The parameters of one Pico event, kept in the order they were put.
 */
class PicoEventParams {
    val values: MutableMap<String, Any?> = LinkedHashMap()

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putDouble(key: String, value: Double) = put(key, value)

    fun putLong(value: Long, key: String) = put(key, value)

    /**
     * A new params object holding these entries and then [other]'s, which win on equal keys.
     */
    fun merge(other: PicoEventParams?): PicoEventParams {
        val merged = PicoEventParams()
        merged.values.putAll(values)
        if (other != null) merged.values.putAll(other.values)
        return merged
    }
}
