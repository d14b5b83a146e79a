package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/** A campaign's importance: [value] counts while [rule] holds; the most important campaign goes first. */
@Keep
internal class Importance(val rule: Rule, val value: Int)
