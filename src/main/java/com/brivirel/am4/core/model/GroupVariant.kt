package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/** A campaign group's variant: its campaigns apply while its rule holds. */
@Keep
internal class GroupVariant(val id: String, val rule: Rule, val campaigns: List<Campaign>)
