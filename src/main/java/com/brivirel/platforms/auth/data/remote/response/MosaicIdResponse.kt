/*
 * Moshi response holding the value of the mosaic_id JSON field.
 */
package com.brivirel.platforms.auth.data.remote.response

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
internal class MosaicIdResponse(@Json(name = "mosaic_id") val mosaicId: String)
