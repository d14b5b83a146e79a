package com.dormevan.ralvolix.domain.network.entities.sampling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this class with RalvoLixServerSettingsJsonAdapter.
 */
@JsonClass(generateAdapter = true)
internal data class RalvoLixServerSettings(
    @Json(name = "send_next_batch_interval") val sendNextBatchInterval: Float,
    @Json(name = "rules") val rules: List<SamplingRuleEntity>
)
