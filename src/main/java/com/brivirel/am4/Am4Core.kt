package com.brivirel.am4

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.codec.primary.AppContextHolder
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.local.EventStorage
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.rule.CurrentSpot
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.EventType
import com.brivirel.am4.event.SpotEventType
import com.brivirel.am4.util.AmLogger

/**
 * The AM4 core: keeps the campaign group ([Config]) handed to it and the events, and at each spot
 * the app reaches shows the first campaign whose rules hold on InAppActionActivity. Written from
 * its callers (AppMessages4G hands it the spots).
 */
class Am4Core private constructor() {
    internal val storage = EventStorage()

    @Volatile
    private var config: Config? = null

    /** Keeps [config]: its variants' campaigns are the ones shown from now on. */
    internal fun updateConfig(config: Config) {
        this.config = config
    }

    /** The app reached [spot]: it is kept, then the campaigns are matched against it, one shown at a time. */
    fun onSpot(spot: String, params: Map<String, String> = emptyMap()) {
        storage.add(EventType.SPOT, params + mapOf("name" to spot, "type" to SpotEventType.DIRECT.type))
        val config = config ?: return
        if (ConsentStateSource.instance.currentSession() != null) return
        val currentSpot = CurrentSpot(spot, params)
        val groupContext = RuleContext(null, config, storage, currentSpot)
        val variant = config.variants.firstOrNull { it.rule.isCorrect(groupContext) } ?: return
        val contexts = variant.campaigns.map { RuleContext(it, config, storage, currentSpot) }
        val importance = { context: RuleContext -> context.campaign!!.importance.filter { it.rule.isCorrect(context) }.maxOfOrNull { it.value } ?: 0 }
        for (context in contexts.sortedByDescending(importance)) {
            val campaign = context.campaign!!
            if (!campaign.targeting.all { it.rule.isCorrect(context) }) continue
            val group = campaign.actionGroups.firstOrNull { it.rule.isCorrect(context) } ?: continue
            val action = group.actions.firstOrNull { it.rule.isCorrect(context) && it.canBeExecuted(context) } ?: continue
            val application = AppContextHolder.context ?: return
            AmLogger.log("Campaign ${campaign.id} is shown at spot $spot")
            storage.add(EventType.CAMPAIGN, mapOf("spot" to spot, "group_id" to config.id, "campaign_id" to campaign.id))
            ConsentStateSource.instance.startSession(
                Am4Session(ActionContext(spot, storage.sessionId, campaign.id, config.id, group.id, action.id), action)
            )
            // Posted, so that the screen the spot came with (a push opens the app) is under it.
            Handler(Looper.getMainLooper()).post {
                application.startActivity(Intent(application, InAppActionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            return
        }
    }

    companion object {
        @JvmStatic
        val instance = Am4Core()
    }
}
