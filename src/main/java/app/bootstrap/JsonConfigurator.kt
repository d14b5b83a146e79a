/*
 * Makes a Json builder encode default-valued properties and skip unknown input keys instead of
 * failing.
 */
package app.bootstrap

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurator  : (JsonBuilder) -> Unit {
    override fun invoke(options: JsonBuilder) {
        options.apply {
            encodeDefaults = true
            ignoreUnknownKeys = true
        }
    }
}
