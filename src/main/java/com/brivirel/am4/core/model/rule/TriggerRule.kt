/*
 * Counts how many times the current campaign has been shown within a scope chosen by relation and
 * reports how far that count is from value. compare builds an optional period start date and
 * passes it to getComparationTarget. That method routes to campaignTriggers, groupTriggers or
 * spotTriggers, each counting CAMPAIGN events for the campaign, and compare logs the inputs before
 * returning the difference. The since string is parsed only for the SINCE relation. A missing
 * campaign, a missing config for GROUP, or an unhandled relation throws.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventQueries
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AmLogger
import com.brivirel.am4.util.format
import com.brivirel.am4.util.parse
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Rule settings; period is used only with the PERIOD relation and since only with SINCE.
 */
@Keep
class TriggerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    val period: Period? = null,
    val since: String? = null
) : ComparationRule() {

    override fun compare(context: RuleContext): Int {
        val periodDate = convertPeriodDate()

        val actual = getComparationTarget(context, periodDate)

        RuleLog.log(
            type,
            "actual: $actual, required: $value, " +
                    "comparation: $comparation, " +
                    "relation: $relation, " +
                    "period: $period, " +
                    "periodStartDate: ${periodDate?.format()}, " +
                    "since: $since",
            context.campaign?.id
        )

        // Positive when the count exceeds value, zero on a match and negative below it; e.g. 3
        // shows against a value of 5 gives -2.
        return actual - value
    }

    /**
     * Returns the start of the current period in the default locale's calendar, or null when no
     * period is set.
     */
    private fun convertPeriodDate(): Date? {
        if (period == null) return null
        
        // Every period starts at midnight today; clearing down to milliseconds keeps the start
        // exact.
        val calendar = Calendar.getInstance(Locale.getDefault()).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        when (period) {
            // The first day of the week depends on the locale: on a Wednesday, a Monday-first
            // locale gives this week's Monday at 00:00, and a Sunday-first one gives the Sunday
            // before.
            Period.WEEK -> calendar.set(
                Calendar.DAY_OF_WEEK,
                calendar.firstDayOfWeek
            )
            Period.MONTH -> calendar.set(Calendar.DAY_OF_MONTH, 1)
            Period.YEAR -> calendar.set(Calendar.DAY_OF_YEAR, 1)
            else -> Unit
        }
        // Any other period leaves today's midnight as the start.
        return calendar.time
    }

    private fun convertSinceDate(): Date? {
        // Yields null when since is unset; otherwise its text is converted by the util parse
        // extension.
        return since?.parse()
    }

    private fun getComparationTarget(context: RuleContext, periodDate: Date?): Int {
        val campaign = context.campaign
        // The campaign is checked before relation, so every relation, even SPOT or an unhandled
        // one, throws IllegalStateException when no campaign is attached.
        if (campaign == null) {
            AmLogger.log("No campaign defined - current campaign should be attached to rule context: $relation for rule ${TriggerRule::class.java.canonicalName}")
            throw IllegalStateException(
                "No campaign defined: $relation for rule ${TriggerRule::class.java.canonicalName}"
            )
        }

        return when (relation) {
            // These three scopes need no start date; PERIOD and SINCE pass one on to eventsSince.
            Relation.GLOBAL,
            Relation.VERSION,
            Relation.SESSION -> campaignTriggers(context, campaign, relation)
            Relation.PERIOD -> {
                campaignTriggers(context, campaign, relation, periodDate)
            }
            Relation.GROUP -> groupTriggers(context, campaign)
            Relation.SPOT -> spotTriggers(context, campaign)
            Relation.SINCE -> {
                val sinceDate = convertSinceDate()
                campaignTriggers(context, campaign, relation, sinceDate)
            }
            else -> {
                AmLogger.log("Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}")
                throw IllegalArgumentException("Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}")
            }
        }
    }

    /**
     * Counts events whose data matches key and value as EventQueries.filterByKey decides.
     */
    private fun filterCount(list: List<EventEntity>, key: String, value: String?): Int {
        val filtered = EventQueries.filterByKey(list, key, value)

        return filtered.size
    }

    private fun campaignTriggers(
        context: RuleContext,
        campaign: Campaign,
        relation: Relation,
        sinceTime: Date? = null
    ): Int {
        // Picks the event set by scope: all stored CAMPAIGN events, those of the current version
        // or session, or those eventsSince returns for sinceTime.
        val eventList = when (relation) {
            Relation.GLOBAL -> context.storage.getEvents(EventType.CAMPAIGN)
            Relation.VERSION -> context.storage.getVersionEvents(EventType.CAMPAIGN)
            Relation.SESSION -> context.storage.getSessionEvents(EventType.CAMPAIGN)
            Relation.PERIOD, Relation.SINCE -> context.storage.eventsSince(EventType.CAMPAIGN, sinceTime)
            else -> {
                AmLogger.log("Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}")
                throw IllegalArgumentException("Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}")
            }
        }

        // Only events whose campaign_id entry equals this campaign's id are counted.
        return filterCount(eventList, "campaign_id", campaign.id)
    }

    private fun groupTriggers(context: RuleContext, campaign: Campaign): Int {
        val config = context.config
        if (config == null) {
            AmLogger.log("No group defined - no session config initialized: $relation for rule ${TriggerRule::class.java.canonicalName}")
            throw IllegalStateException(
                "No group defined: $relation for rule ${TriggerRule::class.java.canonicalName}"
            )
        }

        // Both campaign_id and group_id must match, so shows of the same campaign under another
        // group config are not counted.
        val list = context.storage.getEvents(EventType.CAMPAIGN).filter {
            val eventData = com.brivirel.am4.core.local.EventDataParser.parse(it.data)

            return@filter eventData["campaign_id"] == campaign.id
                    && eventData["group_id"] == config.id
        }

        return list.size
    }

    private fun spotTriggers(context: RuleContext, campaign: Campaign): Int {
        // Uses the context spot's default name only; this rule has no spot name setting of its
        // own.
        val spot = context.spot.defaultName

        // Counts CAMPAIGN events for this campaign whose spot entry matches that name, across all
        // stored events regardless of version or session.
        val list = context.storage.getEvents(EventType.CAMPAIGN).filter {
            val eventData = com.brivirel.am4.core.local.EventDataParser.parse(it.data)

            return@filter eventData["campaign_id"] == campaign.id
                    && eventData["spot"] == spot
        }

        return list.size
    }

}
