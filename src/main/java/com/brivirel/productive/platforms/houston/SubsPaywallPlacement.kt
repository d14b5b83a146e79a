package com.brivirel.productive.platforms.houston

/**
 * The paywall screens that SegmentConfigHolder looks for among the segment config's spots (a spot
 * maps a placement to a screen name): the real tutorial's screen and the limited-time offer's
 * (the "LTO Onboarding" screen that the built-in config gives LTO_After_Building), the one most
 * spots name ("Inside New Tutorial"), "First step" ("Whats new") and "300%" ("First habit").
 * Written from SegmentConfigHolder and ScreenVariants.
 */
object SubsPaywallPlacement {
    const val RealTutorial = "Real Tutorial"
    const val Lto = "LTO Onboarding"
    const val InsideNewTutorial = "Inside New Tutorial"
    const val FirstStep = "First step"
    const val ThreeHundred = "300%"
}
