/*
 * Sets a kotlinx.serialization Json builder to accept lenient input and skip unknown keys.
 */
package oracle

import kotlinx.serialization.json.JsonBuilder

internal object JsonLenientApplier : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
    }
}
