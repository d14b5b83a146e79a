package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.alert.ActionSheetDialog
import com.brivirel.am4.action.alert.AlertActionDialog
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.Button
import com.brivirel.am4.core.model.text

/**
 * An alert action as its dialog shows it: title, message and up to two buttons (the last on the
 * right, the one before it on the left); an action sheet when the alert prefers one.
 */
internal class AlertDisplay(private val alert: AlertAction) : ActionDisplay() {
    private val right: Button? = alert.buttons.lastOrNull()
    private val left: Button? = alert.buttons.getOrNull(alert.buttons.size - 2)

    fun title(): String? = alert.title.text()

    fun message(): String? = alert.message.text()

    fun leftButtonText(): String? = left?.title?.text()

    fun rightButtonText(): String? = right?.title?.text()

    fun leftActions(): List<Action> = left?.actions.orEmpty()

    fun rightActions(): List<Action> = right?.actions.orEmpty()

    fun leftButtonStyle(): Button.ButtonStyle? = left?.style

    fun rightButtonStyle(): Button.ButtonStyle? = right?.style

    override fun showOn(activity: InAppActionActivity) {
        val dialog = if (alert.preferredStyle == AlertAction.PreferredStyle.ACTION_SHEET) ActionSheetDialog() else AlertActionDialog()
        dialog.show(activity.supportFragmentManager, alert.id)
    }
}
