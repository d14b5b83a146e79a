package com.brivirel.am4.action

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.codec.primary.AppContextHolder
import com.brivirel.am4.Am4Session
import com.brivirel.am4.ConsentStateSource
import com.brivirel.am4.action.display.ActionDisplay
import com.brivirel.am4.action.display.AlertDisplay
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.util.AmLogger

/**
 * Shows a session's action and runs the actions its buttons carry. Written from its callers, the
 * in-app action screen and its dialogs.
 */
class ActionExecutor internal constructor(private val session: Am4Session, private val action: Action) {
    private val display: ActionDisplay? by lazy { (action as? AlertAction)?.let { AlertDisplay(it) } }

    fun action(): Action = action

    fun actionDisplay(): ActionDisplay? = display

    /** Runs [actions] in order (an unknown kind is skipped), then closes the screen that showed them. */
    fun performActions(actions: List<Action>) {
        for (next in actions) {
            when (next) {
                is OpenUrlAction -> openUrl(next.url)
                else -> AmLogger.instance.warning("Action ${next.type} is not run: campaign=${session.context.campaignId}")
            }
        }
        display?.host?.get()?.scheduleFinish()
    }

    /** The session is over once its screen is gone. */
    fun release() {
        ConsentStateSource.instance.endSession(session)
    }

    private fun openUrl(url: String) {
        val context = display?.host?.get() ?: AppContextHolder.context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            AmLogger.instance.error("No activity opens $url")
        }
    }
}
