/*
 * Copies one segment config into preferences in a coroutine started by the constructor. The config
 * is read from configFlow, which starts at SegmentConfig.BSP_DEFAULT; the launched block reads
 * configFlow.value once when it runs, so only a value set before then is stored. Some keys are
 * written only under conditions, the rest on every run.
 */
package com.brivirel.productive.platforms.houston

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.config.strings.PreferenceStore
import timber.log.Timber

class SegmentConfigHolder(
    private val storage: PreferenceStore,
    scope: CoroutineScope,
) {

    @JvmField
    val configFlow = MutableStateFlow(SegmentConfig.BSP_DEFAULT)

    init {
        // Copies the current segment config into the subscription preferences
        scope.launch {
            configFlow.value.apply {
              Timber.tag("Platforms")
              Timber.d("Houston: handle segment config")
              // When first-start is disabled, the key is stored as shown; when it is enabled
              // nothing is written, so an earlier true stays.
              if (!subs.subsFirstStartEnabled) {
                  storage.preferences.edit()
                      .putBoolean("subs.firststart.shown", true).apply()
              }
              if (!subs.subsAfterFirstEnabled) {
                  storage.writeFlag(true)
              }
              // Takes the key of the first spots entry mapped to RealTutorial, in the map's
              // iteration order; for example {"A" to Lto, "B" to RealTutorial} gives "B", and with
              // no match the fixed fallback name is stored.
              val insideTutorialSpot = spots.entries.firstOrNull { it.value == SubsPaywallPlacement.RealTutorial }?.key
                  ?: "Inside Tutorial After Time"
              storage.preferences.edit()
                  .putString("subs.inside_tutorial.spot", insideTutorialSpot).apply()

              val ltoSpot = spots.entries.firstOrNull { it.value == SubsPaywallPlacement.Lto }?.key ?: "LTO_After_Building"
              storage.preferences.edit()
                  .putString("subs.lto.onboarding.spot", ltoSpot).apply()

              // The contains check makes this run only on the first launch with LTO enabled; later
              // runs keep the stored start time and skip both resets.
              if (subs.lto.enabled && !storage.preferences.contains("subs.lto.starttime")) {
                  storage.preferences.edit()
                      .putLong("subs.lto.starttime", System.currentTimeMillis()).apply()
                  storage.writeFlag(false)
                  storage.preferences.edit()
                      .putBoolean("subs.lto.onboarding.shown", false).apply()
              }

              storage.preferences.edit()
                  .putBoolean("subs.postnotification", postSubsNotification).apply()

              storage.preferences.edit()
                  .putBoolean("enableRateReviews", enableRateReviews).apply()

              storage.preferences.edit()
                  .putBoolean("showLetterToUser", showLetterToUser).apply()

              storage.preferences.edit()
                  .putBoolean("showWebAccount", showWebAccount).apply()

              storage.preferences.edit()
                  .putBoolean("shortOnboarding", shortOnboarding).apply()
            }
        }
    }
}
