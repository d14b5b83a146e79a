package com.brivirel.productive.platforms.houston

/**
 * The paywall screens that SegmentConfigHolder looks for among the segment config's spots (a spot
 * maps a placement to a screen name): the real tutorial's screen and the limited-time offer's
 * (the "LTO Onboarding" screen that the built-in config gives LTO_After_Building). Written from
 * SegmentConfigHolder, its only caller.
 */
object SubsPaywallPlacement {
    const val RealTutorial = "Real Tutorial"
    const val Lto = "LTO Onboarding"
}
