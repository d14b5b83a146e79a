package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext

/**
 * One action of a campaign's action group (an alert, a link to open, ...), taken when its rule
 * holds. Written from the actions that extend it.
 */
@Keep
abstract class Action {
    abstract val id: String
    internal abstract val type: ActionType
    abstract val rule: Rule

    /** Whether the action can run now, besides its rule. */
    internal open fun canBeExecuted(context: RuleContext): Boolean = true
}
