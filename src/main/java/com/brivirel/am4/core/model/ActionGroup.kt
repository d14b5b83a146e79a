package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/** A group of actions; the first group whose rule holds is run, from its first action that may run. */
@Keep
internal class ActionGroup(val id: String, val rule: Rule, val actions: List<Action>)
