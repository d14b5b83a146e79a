/*
 * Turns one JSON purpose string into a ServerInAppPurpose. The two known strings map to fixed
 * values, and any other text is kept as a Custom purpose.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ServerPurposeDeserializer : JsonDeserializer<ServerInAppPurpose> {

    /**
     * For example, "remove_ads" gives RemoveAds, "gold" gives Custom("gold"), and a null element
     * gives Premium.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ServerInAppPurpose {
        // A missing value is treated as premium
        return when (val purpose = json?.asString ?: "premium") {
            "remove_ads" -> ServerInAppPurpose.RemoveAds
            "premium" -> ServerInAppPurpose.Premium
            else -> ServerInAppPurpose.Custom(purpose)
        }
    }

    companion object
}
