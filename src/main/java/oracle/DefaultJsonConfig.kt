/*
 * Builder block that makes Json parsing lenient and skips unknown keys.
 */
package oracle

import kotlinx.serialization.json.JsonBuilder

private val DefaultJsonConfig: JsonBuilder.() -> Unit = {
    isLenient = true
    ignoreUnknownKeys = true
}
