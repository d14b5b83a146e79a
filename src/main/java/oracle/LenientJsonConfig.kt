/*
 * Builder block that makes Json decoding accept lenient syntax and ignore unknown keys.
 */
package oracle

import kotlinx.serialization.json.JsonBuilder

private val LenientJsonConfig: JsonBuilder.() -> Unit = {
    isLenient = true
    ignoreUnknownKeys = true
}
