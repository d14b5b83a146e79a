package com.brivirel.productive.platforms

import app.config.strings.PreferenceStore

/**
 * The subscription products' timing: when the onboarding's limited-time offer started
 * ("subs.lto.starttime", which SegmentConfigHolder writes once). Written from its caller,
 * LtoOnboardingSubsActivity.
 */
class ProductComponent(private val preferences: PreferenceStore) {
    fun onboardingStartTime(): Long = preferences.preferences.getLong("subs.lto.starttime", 0L)
}
