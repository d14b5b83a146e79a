/*
 * Counts stored action events whose action_type equals this rule's action and compares that count
 * with value. getComparationTarget loads the events for the relation scope (global, session or
 * version) and filters them by action_type. filterContext then narrows them to all events, the
 * configured group or the current campaign, and returns the size. compare subtracts value, so
 * ComparationRule.isValid only has to test the sign against comparation.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.filterByProperty
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AmLogger
import com.brivirel.am4.util.serializedName
import com.google.gson.Gson

@Keep
internal class ActionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    val context: ActionContext,
    val action: ActionType
) : ComparationRule() {
    /**
     * Returns the count left after the context filter. GROUP and CAMPAIGN call error(), which
     * throws IllegalStateException when the rule context has no config or no campaign, instead of
     * counting zero.
     */
    private fun filterContext(events: List<EventEntity>, ruleContext: RuleContext): Int {
        return when (context) {
            ActionContext.GLOBAL -> events

            ActionContext.GROUP -> ruleContext.config?.let {
                events.filterByProperty("group_id", it.id)
            } ?: run {
                val ruleName = this::class.java.canonicalName
                AmLogger.e("No group defined - no session config initialized: $relation for rule $ruleName")
                error("No group defined: $relation for rule $ruleName")
            }

            ActionContext.CAMPAIGN -> ruleContext.campaign?.let {
                events.filterByProperty("campaign_id", it.id)
            } ?: run {
                val ruleName = this::class.java.canonicalName
                AmLogger.e("No campaign defined - current campaign should be attached to rule context: $relation for rule $ruleName")
                error("No campaign defined: $relation for rule $ruleName")
            }
        }.size
    }

    /**
     * Only GLOBAL, SESSION and VERSION are accepted here; any other Relation value is logged and
     * stops evaluation with IllegalArgumentException.
     */
    private fun getComparationTarget(ruleContext: RuleContext): Int {
        val events = when (relation) {
            Relation.GLOBAL -> ruleContext.storage.getGlobalEvents(EventType.ACTION)
            Relation.SESSION -> ruleContext.storage.getSessionEvents(EventType.ACTION)
            Relation.VERSION -> ruleContext.storage.getVersionEvents(EventType.ACTION)
            else -> {
                val ruleName = this::class.java.canonicalName
                AmLogger.e("Unexpected relation value: $relation for rule $ruleName")
                throw IllegalArgumentException("Unexpected relation value: $relation for rule $ruleName")
            }
        }
        // The action is matched by its Gson JSON form read as a string; if that throws, for
        // example because the tree is not a primitive, serializedName() supplies the value
        // instead.
        val actionValue = try {
            Gson().toJsonTree(action, ActionType::class.java).asString
        } catch (e: Exception) {
            action.serializedName()
        }
        return events.filterByProperty("action_type", actionValue)
            .let { filterContext(it, ruleContext) }
    }

    /**
     * The result is positive when there are more matching events than value, e.g. 5 actions
     * against value 3 gives 2, which passes GREATER and fails LESS.
     */
    override fun compare(context: RuleContext): Int {
        val actual = getComparationTarget(context)
        RuleLog.log(type, "actual: $actual, required: $value, comparation: $comparation, relation: $relation", context.campaign?.id)
        return actual - value
    }
}
