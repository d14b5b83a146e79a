/*
 * Decides whether a campaign rule passes by counting stored custom and direct spot events whose
 * parsed data matches a spot name and optional parameter maps, then comparing that total with
 * value using comparation. isValid uses the spotsWithParams list ahead of the spots list, can
 * reject early when the context's current spot does not match, and sums calculateCount over each
 * listed spot. calculateCount needs both a session config and a campaign on the context. It picks
 * the event scope from relation: global, session, version, a since date, or the events after the
 * latest matching campaign event. The filtering helpers parse each event's data map lazily through
 * sequences.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.EventStorage
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.parse
import com.brivirel.am4.event.EventType
import com.brivirel.am4.event.SpotEventType
import com.brivirel.am4.util.AmLogger
import com.brivirel.am4.util.DateParser
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Built from serialized rule data; when both lists are set, spotsWithParams wins and spots is
 * ignored, and value is the count the matched events are compared against.
 */
@Keep
class SpotRule(
    override val type: RuleType,
    val comparation: Comparation,
    @SerializedName("should_check_context") val shouldCheckContext: Boolean,
    val spots: List<String>?,
    val value: Int,
    val relation: Relation,
    val parameters: Map<String, String>? = null,
    val since: String? = null,
    @SerializedName("spots_with_params") val spotsWithParams: List<SpotWithParams>? = null
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        return when {
            spotsWithParams != null -> {
                if (shouldCheckContext) {
                    // With context checking on, the current spot must equal an entry's spot, and
                    // that entry's params must be empty or hold a map whose every pair appears
                    // with the same value in the current spot's params. Extra context params are
                    // ignored, so entry params [{a=1},{b=2}] match context {b=2, c=3} through the
                    // second map.
                    val matchedSpotWithParams = spotsWithParams.firstOrNull { spotWithParams ->
                        spotWithParams.spot == context.currentSpot.spot &&
                            spotWithParams.params.anyIfNotEmpty { param ->
                                param.all { (key, value) -> context.currentSpot.params[key] == value }
                            }
                    }
                    if (matchedSpotWithParams == null) {
                        RuleLog.log(
                            type,
                            "spotsWithParams:$spotsWithParams, check context: $shouldCheckContext, current spot: ${context.currentSpot.spot}",
                            context.campaign?.id
                        )
                        return false
                    }
                }
                val calculatedSpotsCount = spotsWithParams.sumBy { spotWithParams ->
                    val params = spotWithParams.params.ifEmpty { listOf(mapOf()) }
                    calculateCount(
                        context,
                        spotWithParams.spot,
                        params
                    )
                }
                RuleLog.log(
                    type,
                    "spotsWithParams:$spotsWithParams, check context: $shouldCheckContext, actual: $calculatedSpotsCount, required: $value, comparation: $comparation, relation: $relation, since: $since",
                    context.campaign?.id
                )
                // Testing the sign of the difference is the same as comparing the count with
                // value: count 3 and value 2 give 1, so GREATER and GREATER_OR_EQUAL pass while
                // LESS and EQUAL fail.
                when (comparation) {
                    Comparation.EQUAL -> calculatedSpotsCount - value == 0
                    Comparation.NOT_EQUAL -> calculatedSpotsCount - value != 0
                    Comparation.GREATER -> calculatedSpotsCount - value > 0
                    Comparation.GREATER_OR_EQUAL -> calculatedSpotsCount - value >= 0
                    Comparation.LESS -> calculatedSpotsCount - value < 0
                    Comparation.LESS_OR_EQUAL -> calculatedSpotsCount - value <= 0
                }
            }
            spots != null -> {
                // Here the spot check is plain list membership; the parameters are checked next
                // only when context checking is on and the map is non-empty.
                if (shouldCheckContext && !spots.contains(context.currentSpot.spot)) {
                    RuleLog.log(
                        type,
                        "spots:$spots, check context: $shouldCheckContext, current spot: ${context.currentSpot.spot}",
                        context.campaign?.id
                    )
                    return false
                } else {
                    if (shouldCheckContext &&
                        parameters != null &&
                        parameters.isNotEmpty()
                    ) {
                        val contextParams = context.currentSpot.params
                        // Every required pair must be present with an equal value in the current
                        // spot params; any further keys in the context are allowed.
                        if (!parameters.all { (key, value) -> contextParams[key] == value }) {
                            RuleLog.log(
                                type,
                                "Invalid spot params: required = $parameters, actual = $contextParams",
                                context.campaign?.id
                            )
                            return false
                        }
                    }
                }
                val calculatedSpotsCount = spots.sumBy {
                    // The single parameters map, when set, applies to every listed spot; null lets
                    // calculateCount match on the name alone.
                    calculateCount(context, it, parameters?.let { params -> listOf(params) })
                }
                RuleLog.log(
                    type,
                    "spots:$spots, check context: $shouldCheckContext, actual: $calculatedSpotsCount, required: $value, comparation: $comparation, relation: $relation, parameters: $parameters, since: $since",
                    context.campaign?.id
                )
                when (comparation) {
                    Comparation.EQUAL -> calculatedSpotsCount - value == 0
                    Comparation.NOT_EQUAL -> calculatedSpotsCount - value != 0
                    Comparation.GREATER -> calculatedSpotsCount - value > 0
                    Comparation.GREATER_OR_EQUAL -> calculatedSpotsCount - value >= 0
                    Comparation.LESS -> calculatedSpotsCount - value < 0
                    Comparation.LESS_OR_EQUAL -> calculatedSpotsCount - value <= 0
                }
            }
            else -> {
                // With neither list set the rule fails here instead of throwing.
                RuleLog.log(
                    type,
                    "Either spots or spotsWithParams should be not null",
                    context.campaign?.id
                )
                false
            }
        }
    }

    private fun calculateCount(context: RuleContext, spot: String, params: List<Map<String, String>>?): Int {
        // Each map is copied and given name = spot, overwriting any name key it carried, so spot s
        // with [{k=v}] gives [{k=v, name=s}]; with no params the only filter is the name.
        val paramsWithName = params?.map { param -> param.toMutableMap().apply { put("name", spot) } }
            ?: listOf(mutableMapOf("name" to spot))
        val config = context.config
        // Both checks run before relation is read, so even relations that use neither the config
        // nor the campaign throw when either is missing.
        if (config == null) {
            AmLogger.log("No group defined - no session config initialized: $relation for rule ${SpotRule::class.java.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${SpotRule::class.java.canonicalName}")
        }
        val campaign = context.campaign
        if (campaign == null) {
            AmLogger.log("No campaign defined - current campaign should be attached to rule context: $relation for rule ${SpotRule::class.java.canonicalName}")
            throw IllegalStateException("No campaign defined: $relation for rule ${SpotRule::class.java.canonicalName}")
        }
        return when (relation) {
            Relation.GLOBAL -> {
                // Custom events must be counted before spot events: spot() adds a type key to
                // these same shared maps, which would otherwise also be required of custom events.
                val globalCustomEvents = context.storage.globalEvents(EventType.CUSTOM).custom(paramsWithName)
                val globalSpotEvents = context.storage.globalEvents(EventType.SPOT).spot(paramsWithName)
                globalCustomEvents + globalSpotEvents
            }
            // Trigger relations find this spot's campaign events for the current group and
            // campaign in the chosen scope, then count matching events newer than the latest of
            // them; that counting always reads global events, whatever scope supplied the trigger.
            Relation.GLOBAL_TRIGGER -> context.storage
                .globalEvents(EventType.CAMPAIGN)
                .filterProperties(mapOf("spot" to spot, "group_id" to config.id, "campaign_id" to campaign.id))
                .spotsAfterLastEvent(context.storage, paramsWithName)
            Relation.SESSION -> {
                val globalCustomEvents =
                    context.storage.sessionEvents(EventType.CUSTOM).custom(paramsWithName)
                val globalSpotEvents =
                    context.storage.sessionEvents(EventType.SPOT).spot(paramsWithName)
                globalCustomEvents + globalSpotEvents
            }
            Relation.SESSION_TRIGGER -> context.storage
                .sessionEvents(EventType.CAMPAIGN)
                .filterProperties(mapOf("spot" to spot, "group_id" to config.id, "campaign_id" to campaign.id))
                .spotsAfterLastEvent(context.storage, paramsWithName)
            Relation.VERSION -> {
                val globalCustomEvents = context.storage.versionEvents(EventType.CUSTOM).custom(paramsWithName)
                val globalSpotEvents = context.storage.versionEvents(EventType.SPOT).spot(paramsWithName)
                globalCustomEvents + globalSpotEvents
            }
            Relation.VERSION_TRIGGER -> context.storage
                .versionEvents(EventType.CAMPAIGN)
                .filterProperties(mapOf("spot" to spot, "group_id" to config.id, "campaign_id" to campaign.id))
                .spotsAfterLastEvent(context.storage, paramsWithName)
            Relation.SINCE -> {
                val convertedDate = convertSinceDate()
                // Same custom-before-spot order as above, for the same reason.
                val sinceCustomEvents = context.storage
                    .eventsSince(EventType.CUSTOM, convertedDate)
                    .custom(paramsWithName)
                val sinceSpotEvents = context.storage
                    .eventsSince(EventType.SPOT, convertedDate)
                    .spot(paramsWithName)
                sinceCustomEvents + sinceSpotEvents
            }
            else -> {
                // Relation values other than the seven handled here throw, which stops evaluation
                // of this rule.
                AmLogger.log("Unexpected comparation type: $comparation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected comparation type: $comparation")
            }
        }
    }

    // True for an empty collection, otherwise whether any element matches.
    private inline fun <T> Iterable<T>.anyIfNotEmpty(predicate: (T) -> Boolean): Boolean {
        // Only a Collection is recognised as empty; an empty non-collection Iterable falls through
        // the loop and returns false.
        if (this is Collection && isEmpty()) return true
        for (element in this) {
            if (predicate(element)) return true
        }
        return false
    }

    private fun List<EventEntity>.custom(params: List<Map<String, String>>): Int {
        // An empty map in params matches every event, since all over no entries is true.
        return filterData { data -> params.anyIfNotEmpty { param -> param.all { data[it.key] == it.value } } }.count()
    }

    private fun List<EventEntity>.spot(params: List<MutableMap<String, String>>): Int {
        // This mutates the caller's maps, so the type requirement stays on them afterwards; only
        // DIRECT spot events are counted.
        params.forEach { it["type"] = SpotEventType.DIRECT.type }
        val filteredEvents = filterData { data ->
            params.anyIfNotEmpty { param -> param.all { data[it.key] == it.value } }
        }
        return filteredEvents.count()
    }

    private fun Sequence<EventEntity>.spotsAfterLastEvent(
        storage: EventStorage,
        params: List<Map<String, String>>
    ): Int {
        // An empty sequence gives null and so a count of 0: without a trigger event, nothing
        // counts.
        val lastCampaignEvent = last()
        val eventDate = lastCampaignEvent?.date
        return if (eventDate == null) {
            0
        } else {
            // Only strictly later dates count, so an event stamped with the same date as the
            // trigger is left out. DIRECT is checked explicitly because these maps carry no type
            // key: spot() is never applied to them on this path.
            storage.globalEvents(EventType.CUSTOM).count { event ->
                event.checkParams(params) && event.date > eventDate
            } + storage.globalEvents(EventType.SPOT).count { event ->
                event.checkParams(params) &&
                    event.data.parse()["type"] == SpotEventType.DIRECT.type && event.date > eventDate
            }
        }
    }

    private fun EventEntity.checkParams(paramsToCompare: List<Map<String, String>>): Boolean {
        val data = this.data.parse()
        return paramsToCompare.anyIfNotEmpty { param ->
            param.all { data[it.key] == it.value }
        }
    }

    /**
     * Unlike the standard last(), this takes the event with the greatest date rather than the
     * final element, and returns null instead of throwing on an empty sequence.
     */
    private fun Sequence<EventEntity>.last(): EventEntity? {
        return maxByOrNull { it.date }
    }

    private fun List<EventEntity>.filterProperties(pairs: Map<String, String>): Sequence<EventEntity> {
        // Every pair must match exactly; callers pass the spot, group_id and campaign_id
        // properties of campaign events.
        return filterData { data ->
            pairs.all { property ->
                data[property.key] == property.value
            }
        }
    }

    private fun List<EventEntity>.filterData(predicate: (Map<String, String>) -> Boolean): Sequence<EventEntity> {
        // Lazy: each event's data is parsed only when the sequence is consumed, and parsed again
        // on every further pass.
        return asSequence().filter { predicate(it.data.parse()) }
    }

    private fun convertSinceDate(): Date? {
        // Parsed on each SINCE evaluation; an unset since gives a null date.
        return since?.let { DateParser.parse(it) }
    }
}
