/*
 * Models sampling rules as a closed set of variants, each wrapping one field named value: a flag,
 * a list of name-to-flag entries, or, for AndRule, a list of further rules, which lets rules nest
 * into a tree.
 */
package com.dormevan.ralvolix.domain.network.entities.sampling

import com.squareup.moshi.JsonClass

internal sealed class SamplingRuleEntity {

    @JsonClass(generateAdapter = true)
    internal data class PremiumUsers(val value: Boolean) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    internal data class Standard(val value: Boolean) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    internal data class Spooners(val value: Boolean) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    internal data class Severity(val value: List<NamedEntry>) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    internal data class Categories(val value: List<NamedEntry>) : SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    internal data class Experiments(val value: List<NamedEntry>) : SamplingRuleEntity()

    /**
     * Holds child rules of any variant, including other AndRule instances.
     */
    @JsonClass(generateAdapter = true)
    internal data class AndRule(val value: List<SamplingRuleEntity>): SamplingRuleEntity()

    @JsonClass(generateAdapter = true)
    internal data class NamedEntry(val name: String, val value: Boolean)
}
