package com.brivirel.am4

import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.action.ActionExecutor
import com.brivirel.am4.core.model.Action

/**
 * A campaign being shown: where it was started ([context]: spot, campaign, group and action) and
 * the action shown now. Written from its callers, the in-app action screen and its dialogs.
 */
class Am4Session internal constructor(val context: ActionContext, action: Action) {
    private val current = ActionExecutor(this, action)

    fun currentAction(): ActionExecutor? = current
}
