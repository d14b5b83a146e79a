package com.brivirel.platforms.auth.data.remote.response

import Id.b_2

import androidx.annotation.Keep

@Keep
internal class MosaicIdResponse(@b_2("mosaic_id") val mosaicId: String)
