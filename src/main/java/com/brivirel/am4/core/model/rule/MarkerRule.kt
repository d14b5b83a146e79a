/*
 * Adds up, over the listed markers, the marker events in the relation scope whose data name equals
 * that marker. compare returns that sum minus value for ComparationRule to judge.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.toParamsMap
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AmLogger

@Keep
internal class MarkerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val markers: List<String>,
    val value: Int,
    val relation: Relation
) : ComparationRule() {
    /**
     * Events are fetched again for each marker, so storage is read once per list entry. An
     * unsupported relation throws IllegalArgumentException.
     */
    private fun calculateCount(context: RuleContext, marker: String): Int {
        val events = when (relation) {
            Relation.GLOBAL -> context.storage.getGlobalEvents(EventType.MARKER)
            Relation.SESSION -> context.storage.getSessionEvents(EventType.MARKER)
            Relation.VERSION -> context.storage.getVersionEvents(EventType.MARKER)
            else -> {
                AmLogger.e("Unexpected comparation type: $comparation for ${this::class.java.canonicalName}")
                throw IllegalArgumentException("Unexpected comparation type: $comparation")
            }
        }
        return processEvents(events, marker)
    }

    private fun processEvents(events: List<EventEntity>, marker: String) =
        events.count {
            // Only an exact match on the "name" key counts; events whose data lacks that key are
            // never counted.
            it.data.toParamsMap()["name"] == marker
        }

    override fun compare(context: RuleContext): Int {
        // For markers ["a","b"] with two "a" events and one "b" event, the sum is 3. A duplicate
        // entry counts the same events twice, and an empty list gives 0.
        val actual = markers.sumBy { marker ->
            calculateCount(context, marker)
        }
        RuleLog.log(
            type,
            "markers:$markers, actual: $actual, required: $value, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        return actual - value
    }
}
