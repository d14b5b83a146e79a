package com.brivirel.am4.core.model.rule

import com.brivirel.am4.core.local.EventStorage
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.Config

/**
 * What a rule is evaluated against: the campaign and its group (the config), the kept events and
 * the spot the app has just reached. Written from the rules.
 */
class RuleContext internal constructor(
    internal val campaign: Campaign?,
    internal val config: Config?,
    val storage: EventStorage,
    val currentSpot: CurrentSpot
)
