/*
 * Counts custom events with a given name whose data holds every required parameter within the
 * relation scope, then checks the count against value. getEventsCount adds the name to the
 * parameters, loads the events and filters them through ParamsFilter. It extends Rule directly and
 * repeats the sign mapping in isValid rather than using ComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.toParamsMap
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AmLogger

@Keep
internal class EventParamsRule(
    override val type: RuleType,
    val comparation: Comparation,
    val name: String,
    val parameters: Map<String, String>,
    val value: Int,
    val relation: Relation
) : Rule() {

    /**
     * Each event's data is parsed with toParamsMap before the predicate sees it, so parsing
     * repeats for every event on each evaluation.
     */
    @Suppress("SameParameterValue")
    private fun List<EventEntity>.filterData(predicate: (element: Map<String, String>) -> Boolean) =
        this.filter {
            predicate(it.data.toParamsMap())
        }

    private fun List<EventEntity>.filterProperties(properties: Map<String, String>) =
        filterData(ParamsFilter(properties))

    private fun getEventsCount(context: RuleContext, event: String, parameters: Map<String, String>): Int {
        // The name goes into a mutable copy, so the parameters field stays unchanged. A parameter
        // keyed "name" is replaced by event. For example, parameters {"level":"3"} with name "win"
        // match only events whose data has name=win and level=3; extra keys in the data do not
        // matter.
        val properties = parameters.toMutableMap().apply {
            put("name", event)
        }

        // Any relation other than GLOBAL, SESSION or VERSION is logged and throws
        // IllegalArgumentException.
        val events = when (relation) {
            Relation.GLOBAL -> context.storage.getGlobalEvents(EventType.CUSTOM)
            Relation.SESSION -> context.storage.getSessionEvents(EventType.CUSTOM)
            Relation.VERSION -> context.storage.getVersionEvents(EventType.CUSTOM)
            else -> {
                AmLogger.e("Unexpected relation type: $relation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected relation type: $relation")
            }
        }

        return events.filterProperties(properties).size
    }

    override fun isValid(context: RuleContext): Boolean {
        val eventsCount = getEventsCount(context, name, parameters)
        RuleLog.log(
            type,
            "event:$name, count: $eventsCount, required: $value,, parameters: $parameters, " +
                    "comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        // For example, 2 matching events against value 3 gives -1, which passes LESS,
        // LESS_OR_EQUAL and NOT_EQUAL.
        val actualSubRequired = eventsCount - value
        return when (comparation) {
            Comparation.GREATER -> actualSubRequired > 0

            Comparation.GREATER_OR_EQUAL -> actualSubRequired >= 0

            Comparation.LESS -> actualSubRequired < 0

            Comparation.LESS_OR_EQUAL -> actualSubRequired <= 0

            Comparation.EQUAL -> actualSubRequired == 0

            Comparation.NOT_EQUAL -> actualSubRequired != 0
        }
    }
}
