/*
 * Holds a region response; Gson maps the JSON keys iso_region and generated_at onto these fields.
 */
package com.brivirel.device.info.location

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class RegionResponse(
    @SerializedName("iso_region") val region: String,
    @SerializedName("generated_at") val generatedDate: String,
)
