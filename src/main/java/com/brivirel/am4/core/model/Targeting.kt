package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/** A condition on the user and the events that a campaign's users must meet. */
@Keep
internal class Targeting(val rule: Rule)
