/*
 * Decides whether enough, or too little, time has passed since a reference moment chosen by
 * relation. isValid asks getComparationTarget for that moment, which takes a stored version or
 * session date or the newest matching event found by the last*Trigger helpers. It then turns the
 * gap to now into whole seconds, logs it and compares it with value using comparation. A missing
 * moment makes the rule fail rather than throw, while a missing campaign or config, or an
 * unhandled relation, throws.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventQueries
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AmLogger
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Rule settings read from JSON; spotName comes from the spot_name key, and action is the
 * action_type value matched for ACTION_TRIGGER.
 */
@Keep
class TimeoutRule(
    override val type: RuleType,
    val comparation: Comparation,
    val relation: Relation,
    val action: String,
    val value: Long,
    @SerializedName("spot_name")
    val spotName: String?
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val now = Date()
        val comparationTarget = getComparationTarget(context)
        // No matching event or date means the rule cannot be measured, so it is logged with a null
        // actual and treated as not met.
        if (comparationTarget == null) {
            RuleLog.log(
                type,
                "actual: null, required: $value, comparation: $comparation, relation: $relation",
                context.campaign?.id
            )
            return false
        }

        // Whole seconds elapsed, truncated toward zero: a target 90,500 ms ago gives 90. A target
        // later than now gives a negative count.
        val actual = TimeUnit.MILLISECONDS.toSeconds(now.time - comparationTarget.time)

        RuleLog.log(
            type,
            "actual: $actual, required: $value, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )

        // Only the sign of compare is used, so with value 90 and actual 90, GREATER is false while
        // GREATER_OR_EQUAL, LESS_OR_EQUAL and EQUAL are true.
        val compare = actual.compareTo(value)

        return when (comparation) {
            Comparation.GREATER -> compare > 0
            Comparation.GREATER_OR_EQUAL -> compare >= 0
            Comparation.LESS -> compare < 0
            Comparation.LESS_OR_EQUAL -> compare <= 0
            Comparation.EQUAL -> compare == 0
            Comparation.NOT_EQUAL -> compare != 0
        }
    }

    /**
     * Maps relation to the reference date. GLOBAL and SESSION take fields of the last stored
     * version and session, VERSION takes the storage's version date, and the trigger relations
     * return the newest matching event date or null when none matches.
     */
    private fun getComparationTarget(context: RuleContext): Date? {
        return when (relation) {
            Relation.GLOBAL -> context.storage.lastVersion()!!.date
            Relation.VERSION -> context.storage.versionDate()
            Relation.SESSION -> context.storage.lastSession()!!.startDate
            Relation.ACTION_TRIGGER -> lastActionTrigger(context)
            Relation.CAMPAIGN_TRIGGER -> lastCampaignTrigger(context)
            Relation.GROUP_TRIGGER -> lastGroupTrigger(context)
            Relation.SPOT -> lastSpotTrigger(context)
            else -> {
                // Relations handled elsewhere, such as PERIOD, GROUP or SINCE used by TriggerRule,
                // are logged and rejected with an exception instead of yielding a date.
                AmLogger.log("Unexpected relation value: $relation for rule ${TimeoutRule::class.java.canonicalName}")
                throw IllegalArgumentException("Unexpected relation value: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            }
        }
    }

    private fun lastActionTrigger(context: RuleContext): Date? {
        val list = context.storage.getEvents(EventType.ACTION)

        // Looks only at ACTION events whose action_type entry matches this rule's action string.
        return lastDate(list, "action_type", action)
    }

    /**
     * Needs both the current campaign and the session config; either one missing throws
     * IllegalStateException, which propagates out of isValid.
     */
    private fun lastCampaignTrigger(context: RuleContext): Date? {
        val campaign = context.campaign
        if (campaign == null) {
            AmLogger.log("No campaign defined - current campaign should be attached to rule context: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException(
                "No campaign defined: $relation for rule ${TimeoutRule::class.java.canonicalName}"
            )
        }

        val config = context.config
        if (config == null) {
            AmLogger.log("No group defined - no session config initialized: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException(
                "No group defined: $relation for rule ${TimeoutRule::class.java.canonicalName}"
            )
        }

        // An event counts only when its parsed data names this campaign and this config's group,
        // so shows of the same campaign in other groups are ignored.
        val list = context.storage.getEvents(EventType.CAMPAIGN).filter {
            val eventData = com.brivirel.am4.core.local.EventDataParser.parse(it.data)

            return@filter eventData["campaign_id"] == campaign.id
                    && eventData["group_id"] == config.id
        }

        val actionEvent = list.maxByOrNull { it.date }
        return actionEvent?.date
    }

    /**
     * Shared by the action, group and spot lookups: keeps events matching key and value via
     * EventQueries.filterByKey and returns the latest date, or null when nothing is left.
     */
    private fun lastDate(list: List<EventEntity>, key: String, value: String?): Date? {
        val filtered = EventQueries.filterByKey(list, key, value)

        return filtered.maxByOrNull { it.date }?.date
    }

    private fun lastGroupTrigger(context: RuleContext): Date? {
        val config = context.config
        if (config == null) {
            AmLogger.log("No group defined - no session config initialized: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException(
                "No group defined: $relation for rule ${TimeoutRule::class.java.canonicalName}"
            )
        }

        val list = context.storage.getEvents(EventType.CAMPAIGN)

        // Unlike the campaign lookup, a show of any campaign in this group counts.
        return lastDate(list, "group_id", config.id)
    }

    private fun lastSpotTrigger(context: RuleContext): Date? {
        val eventList = context.storage.getEvents(EventType.SPOT)
        // Without a configured spot_name, the context spot's default name is used.
        val eventDate = lastDate(eventList, "name", spotName ?: context.spot.defaultName)

        val customList = context.storage.getEvents(EventType.CUSTOM)
        val customDate = lastDate(customList, "name", spotName ?: context.spot.defaultName)

        // Takes whichever of the SPOT and CUSTOM dates is later, falling back to the one that
        // exists; e.g. a SPOT event at 10:00 and a CUSTOM one at 10:05 yield 10:05.
        if (eventDate == null && customDate == null) return null
        if (customDate == null) return eventDate
        if (eventDate == null) return customDate

        return eventDate.coerceAtLeast(customDate)
    }


}
