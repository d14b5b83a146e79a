/*
 * Describes the JSON shape of an experiment as Moshi reads it: a name, a description, an optional
 * compatibility flag and state, and a list of weighted segments, with each property bound to its
 * snake_case key through @Json.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isCompatible and state fall back to null when their keys are absent, while name, description and
 * segments must be present.
 */
@JsonClass(generateAdapter = true)
internal data class OracleExperiment(
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "is_compatible")
    val isCompatible: Boolean? = null,
    @Json(name = "state")
    val state: ExperimentState? = null,
    @Json(name = "segments")
    val segments: List<Segment>
) {
    @JsonClass(generateAdapter = true)
    data class Segment(
        @Json(name = "name")
        val name: String,
        @Json(name = "weight")
        val weight: Double
    )

    @JsonClass(generateAdapter = false)
    enum class ExperimentState {
        /**
         * Incoming lowercase strings such as "running" map to these constants.
         */
        @Json(name = "draft")
        DRAFT,

        @Json(name = "running")
        RUNNING,

        @Json(name = "observing")
        OBSERVING,

        @Json(name = "completed")
        COMPLETED
    }
}
