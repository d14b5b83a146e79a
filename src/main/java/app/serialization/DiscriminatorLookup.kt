/*
 * Picks the JSON class discriminator for a descriptor: the first JsonClassDiscriminator
 * annotation's value, otherwise the Json instance's configured classDiscriminator.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator

internal fun SerialDescriptor.findDiscriminator(json: Json) =
    annotations.filterIsInstance<JsonClassDiscriminator>()
        .firstOrNull()?.discriminator ?: json.configuration.classDiscriminator
