package com.brivirel.productive.platforms.houston

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import option.None
import option.Some
import search.asSearchable
import storage.ConfigStorage

class SegmentConfigHolder(
    private val storage: ConfigStorage,
    scope: CoroutineScope,
) {

    /**
     * Starts at BSP_DEFAULT, and this value is what init copies into preferences.
     */
    private val configFlow = MutableStateFlow(SegmentConfig.BSP_DEFAULT)

    init {
        // Copies the current segment config into the subscription preferences
        scope.launch {
            // Reads the value once when the coroutine runs, so later updates are not copied.
            configFlow.value.apply {
              vi.a_2.k("Platforms")
              vi.a_2.b("Houston: handle segment config")
              // A disabled first-start paywall is recorded as already shown.
              if (!subs.subsFirstStartEnabled) {
                  storage.preferences.getPreferences().edit()
                      .putBoolean("subs.firststart.shown", true).apply()
              }
              if (!subs.subsAfterFirstEnabled) {
                  storage.preferences.writeFlag(true)
              }
              // Uses the key of the first spot mapped to RealTutorial, or the fixed fallback name
              // if none is.
              val insideTutorialSpot = when (val spot = spots.entries.asSearchable()
                  .findOptional { if (it.value == SubsPaywallPlacement.RealTutorial) Some(it.key) else None }) {
                  is None -> "Inside Tutorial After Time"
                  is Some -> spot.value
              }
              storage.preferences.getPreferences().edit()
                  .putString("subs.inside_tutorial.spot", insideTutorialSpot).apply()

              // Same lookup for Lto, falling back to LTO_After_Building.
              val ltoSpot = when (val spot = spots.entries.asSearchable()
                  .findOptional { if (it.value == SubsPaywallPlacement.Lto) Some(it.key) else None }) {
                  is None -> "LTO_After_Building"
                  is Some -> spot.value
              }
              storage.preferences.getPreferences().edit()
                  .putString("subs.lto.onboarding.spot", ltoSpot).apply()

              // The start time is written only once, so later runs keep the original LTO start
              // time and leave the flags as they are.
              if (subs.lto.enabled && !storage.preferences.getPreferences().contains("subs.lto.starttime")) {
                  storage.preferences.getPreferences().edit()
                      .putLong("subs.lto.starttime", System.currentTimeMillis()).apply()
                  storage.preferences.writeFlag(false)
                  storage.preferences.getPreferences().edit()
                      .putBoolean("subs.lto.onboarding.shown", false).apply()
              }

              // Each apply() commits asynchronously and independently of the other writes.
              storage.preferences.getPreferences().edit()
                  .putBoolean("subs.postnotification", postSubsNotification).apply()

              storage.preferences.getPreferences().edit()
                  .putBoolean("enableRateReviews", enableRateReviews).apply()

              storage.preferences.getPreferences().edit()
                  .putBoolean("showLetterToUser", showLetterToUser).apply()

              storage.preferences.getPreferences().edit()
                  .putBoolean("showWebAccount", showWebAccount).apply()

              storage.preferences.getPreferences().edit()
                  .putBoolean("shortOnboarding", shortOnboarding).apply()
            }
        }
    }
}
