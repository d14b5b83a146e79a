/*
 * Makes a kotlinx.serialization Json builder parse non-strict input and ignore unrecognised keys.
 */
package oracle

import kotlinx.serialization.json.JsonBuilder

internal object JsonSettingsApplier : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
    }
}
